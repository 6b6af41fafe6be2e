/*
 * Extends the AppCompat radio button so its label is drawn in an asset font with a chosen variable
 * weight and italic flag, plus an optional outline and drop shadow. The constructors read styled
 * attributes into the public fields and then load the typeface. The setters update those fields
 * and reload the font or redraw. onDraw can paint the text up to four times by calling the
 * superclass draw, each time with a different paint style, color or canvas offset, and then puts
 * back the view's real text color.
 */
package com.bradanix.tool.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.bradanix.tool.R;

import java.lang.reflect.Field;

import app.util.Log;
import typeface.FontAssetLoader;
import typeface.FontHelper;

public class RadioButtonRegular extends AppCompatRadioButton {

    /**
     * Outline settings; hasStroke is set true only when a positive width is read from attributes,
     * and no method in this class changes it afterwards.
     */
    public int strokeColor = Color.BLACK;
    public float strokeWidth = 0;
    public boolean hasStroke = false;

    /**
     * Font settings; readAttributes replaces an empty path with the bundled default before
     * loading, and loadFont does nothing while the path is empty.
     */
    public String fontPath = "";
    public int fontWeight = 400;
    public boolean italic = false;
    /**
     * Shadow settings; hasShadow follows from the offsets and radius, and shadowBehind decides
     * whether the shadow is painted before or after the text.
     */
    public int shadowColor = Color.GRAY;
    public float shadowOffsetX = 0;
    public float shadowOffsetY = 0;
    public float shadowRadius = 0;
    public boolean hasShadow = false;
    public boolean shadowBehind = true;

    /**
     * With null attributes no XML values apply, so the font falls back to the default path and
     * weight 400, with no stroke or shadow.
     */
    public RadioButtonRegular (Context context){
        super(context);
        readAttributes(context, null);
    }

    public RadioButtonRegular (Context context, AttributeSet attrs){
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RadioButtonRegular (Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads attributes into the fields and then loads the font; an exception is only logged, so a
     * failure part way leaves the later fields at their defaults and skips loadFont.
     */
    @SuppressLint("ResourceType")
    private void readAttributes (Context context, AttributeSet attrs) {
        try {
            try (TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RadioButtonRegular)) {
                String fontPath = a.getString(
                        R.styleable.RadioButtonRegular_RadioButtonFont
                );
                if (! TextUtils.isEmpty(fontPath)){
                    this.fontPath = fontPath;
                } else {
                    this.fontPath = "fonts/JetBrainsMono.ttf";
                }
                this.fontWeight = a.getInteger(
                        R.styleable.RadioButtonRegular_RadioButtonFontWeight,
                        400
                        );
                // Clamps the weight to 100..900, so 950 becomes 900 and 50 becomes 100.
                this.fontWeight = Math.max(100, Math.min(this.fontWeight, 900));
                this.italic = a.getBoolean(
                        R.styleable.RadioButtonRegular_RadioButtonIsItalic,
                        false
                );
                this.strokeWidth = a.getDimension(R.styleable.RadioButtonRegular_RadioButtonStrokeWidth, 0);
                this.strokeColor = a.getColor(R.styleable.RadioButtonRegular_RadioButtonStrokeColor, Color.BLACK);
                // Only turns the flag on; a zero or negative width leaves hasStroke false.
                if (strokeWidth > 0) {
                    hasStroke = true;
                }
                this.shadowOffsetX = a.getDimension(R.styleable.RadioButtonRegular_RadioButtonShadowOffsetX, 0);
                this.shadowOffsetY = a.getDimension(R.styleable.RadioButtonRegular_RadioButtonShadowOffsetY, 0);
                this.shadowRadius = a.getDimension(R.styleable.RadioButtonRegular_RadioButtonShadowRadius, 0);
                this.shadowColor = a.getColor(R.styleable.RadioButtonRegular_RadioButtonShadowColor, Color.GRAY);
                // For example, offsets 0 and 0 with radius 3 still enable a blur centred under the
                // text, while all three at zero leave the shadow off.
                if (shadowOffsetX != 0 || shadowOffsetY != 0 || shadowRadius > 0) {
                    hasShadow = true;
                }
                this.shadowBehind = a.getBoolean(R.styleable.RadioButtonRegular_RadioButtonShadowBehind, true);
                loadFont();
            }

        } catch (Exception e) {
            Log.error(e.toString());
        }
    }

    /**
     * Builds a typeface from fontPath, fontWeight and italic and applies it; readAttributes and
     * both style setters rely on it.
     */
    private void loadFont () {
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }

        try {
            Typeface baseTypeface = Typeface.createFromAsset
                    (getContext().getAssets(),
                            fontPath
                    );
            // On Android P and later the base typeface only gates this branch, and the variable
            // typeface is built again from the same asset.
            if (baseTypeface != null) {
                Typeface styledTypeface;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    FontHelper.prepare();
                    Typeface.Builder builder = FontAssetLoader.createBuilder(getContext().getAssets(), fontPath);
                    builder.setFontVariationSettings("'wght' " + fontWeight);
                    // The second call sets both axes, so weight 700 in italic gives "'wght' 700,
                    // 'ital' 1".
                    if (italic) {
                        builder.setFontVariationSettings("'wght' " + fontWeight + ", 'ital' 1");
                    }
                    styledTypeface = builder.build();
                } else {
                    // On this path only the italic style is applied, so fontWeight has no effect.
                    styledTypeface = Typeface.create(baseTypeface, italic ? Typeface.ITALIC : Typeface.NORMAL);
                }
                setTypeface(styledTypeface);
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable asset, falls back to the system default typeface.
            Log.error(e.toString());
            setTypeface(Typeface.DEFAULT);
        }
    }
    /**
     * Uses the same clamp as readAttributes and requests layout as well as a redraw, because a new
     * weight can change glyph widths.
     */
    public void setFontWeight(int weight) {
        this.fontWeight = Math.max(100, Math.min(weight, 900));
        loadFont();
        invalidate();
        requestLayout();
    }
    public int getFontWeight () {
        return this.fontWeight;
    }
    public void setItalic(boolean italic) {
        this.italic = italic;
        loadFont();
        invalidate();
        requestLayout();
    }
    public boolean isItalic() {
        return this.italic;
    }
    /**
     * Unlike readAttributes, this can also turn the shadow off: 0, 0, 0 makes hasShadow false.
     */
    public void setShadowEffect(float offsetX, float offsetY, float radius, @ColorInt int color) {
        this.shadowOffsetX = offsetX;
        this.shadowOffsetY = offsetY;
        this.shadowRadius = radius;
        this.shadowColor = color;
        this.hasShadow = (offsetX != 0 || offsetY != 0 || radius > 0);
        invalidate();
        requestLayout();
    }
    public void setDrawShadowBehind (boolean behind) {
        this.shadowBehind = behind;
        invalidate();
        requestLayout();
    }
    // Sets TextView's current draw color directly, bypassing setTextColor
    private void setTextColorUseReflection(int color) {
        // Writes the private mCurTextColor so the next super.onDraw paints in this color while the
        // view's color settings stay unchanged; if the lookup fails, the error is logged and the
        // text keeps its current color.
        try{
            Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        }catch(Exception e){
            Log.error(e.toString());
        }
    }
    /**
     * Leaves the shared paint in STROKE style at strokeWidth, so drawFill must follow to reset it.
     */
    @SuppressLint("WrongCall")
    private void drawStroke(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColorUseReflection(strokeColor);
        super.onDraw(canvas);
    }
    /**
     * Runs after the stroke so the fill in the original color covers the inner half of the centred
     * outline, leaving only the outer part visible.
     */
    @SuppressLint("WrongCall")
    private void drawFill(Canvas canvas, int originalCurrentTextColor) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColorUseReflection(originalCurrentTextColor);
        super.onDraw(canvas);
    }
    @SuppressLint("WrongCall")
    private void drawShadow(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        int originalCurrentTextColor = getCurrentTextColor();
        setTextColorUseReflection(shadowColor);
        // save and restore keep the translate from moving later passes; offsets 4 and 6 draw this
        // copy 4 px right and 6 px down.
        canvas.save();
        canvas.translate(shadowOffsetX, shadowOffsetY);
        // The blur uses a zero offset because the translate already moves the copy, and it is
        // cleared afterwards so it does not carry over to the other passes on the shared paint.
        if (shadowRadius > 0) {
            paint.setShadowLayer(
                    shadowRadius, 0, 0, shadowColor);
        }
        super.onDraw(canvas);
        if (shadowRadius > 0) {
            paint.clearShadowLayer();
        }
        canvas.restore();
        setTextColorUseReflection(originalCurrentTextColor);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // Without stroke or shadow, a single normal draw is enough.
        if (!hasStroke && !hasShadow) {
            super.onDraw(canvas);
            return;
        }
        // Captured before any pass changes it, so the fill pass and the final reset can restore
        // the color the view had when drawing began.
        int originalCurrentTextColor = getCurrentTextColor();
        if (hasShadow && shadowBehind) {
            drawShadow(canvas);
        }
        if (hasStroke) {
            drawStroke(canvas);
            drawFill(canvas, originalCurrentTextColor);
        } else {
            setTextColorUseReflection(originalCurrentTextColor);
            super.onDraw(canvas);
        }
        if (hasShadow && !shadowBehind) {
            drawShadow(canvas);
        }
        // Restores mCurTextColor so getCurrentTextColor and later draws see the view's real color.
        setTextColorUseReflection(originalCurrentTextColor);
    }
}
