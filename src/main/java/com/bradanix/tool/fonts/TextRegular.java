/*
 * Extends the AppCompat text view with the same font, outline and shadow handling as the radio
 * button widget, read from its own attribute set. The constructors fill the public fields from XML
 * and load the typeface. The weight and italic setters rebuild it, while the shadow setters only
 * redraw. Drawing layers an optional shadow, an outline and a fill by calling the superclass draw
 * repeatedly with a swapped current text color, then restores the original color.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.bradanix.tool.R;

import java.lang.reflect.Field;

import app.util.Log;
import typeface.FontAssetLoader;
import typeface.FontHelper;

public class TextRegular extends AppCompatTextView {

    /**
     * hasStroke turns on only when a positive strokeWidth is read, and nothing in this class
     * switches it later.
     */
    public int strokeColor = Color.BLACK;
    public float strokeWidth = 0;
    public boolean hasStroke = false;

    /**
     * fontPath is replaced by the bundled default when the attribute is empty; weight and italic
     * feed the variation settings.
     */
    public String fontPath = "";
    public int fontWeight = 400;
    public boolean italic = false;
    /**
     * hasShadow is derived from the offsets and radius; shadowBehind puts the shadow under the
     * text when true and over it when false.
     */
    public int shadowColor = Color.GRAY;
    public float shadowOffsetX = 0;
    public float shadowOffsetY = 0;
    public float shadowRadius = 0;
    public boolean hasShadow = false;
    public boolean shadowBehind = true;

    /**
     * No attribute set is passed, so the defaults apply: default font at weight 400 with no
     * outline or shadow.
     */
    public TextRegular (Context context){
        super(context);
        readAttributes(context, null);
    }

    public TextRegular (Context context, AttributeSet attrs){
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TextRegular (Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Exceptions are logged rather than thrown, so a failure before the end keeps the remaining
     * defaults and skips loading the font.
     */
    @SuppressLint("ResourceType")
    private void readAttributes (Context context, AttributeSet attrs) {
        try {
            try (TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TextRegular)) {
                String fontPath = a.getString(
                        R.styleable.TextRegular_TextRegularFont
                );
                if (! TextUtils.isEmpty(fontPath)){
                    this.fontPath = fontPath;
                } else {
                    this.fontPath = "fonts/JetBrainsMono.ttf";
                }
                this.fontWeight = a.getInteger(
                        R.styleable.TextRegular_fontWeight,
                        400
                        );
                // Values outside 100..900 are pinned, for example 1000 becomes 900.
                this.fontWeight = Math.max(100, Math.min(this.fontWeight, 900));
                this.italic = a.getBoolean(
                        R.styleable.TextRegular_isItalic,
                        false
                );
                this.strokeWidth = a.getDimension(R.styleable.TextRegular_strokeWidth, 0);
                this.strokeColor = a.getColor(R.styleable.TextRegular_strokeColor, Color.BLACK);
                if (strokeWidth > 0) {
                    hasStroke = true;
                }
                this.shadowOffsetX = a.getDimension(R.styleable.TextRegular_shadowOffsetX, 0);
                this.shadowOffsetY = a.getDimension(R.styleable.TextRegular_shadowOffsetY, 0);
                this.shadowRadius = a.getDimension(R.styleable.TextRegular_shadowRadius, 0);
                this.shadowColor = a.getColor(R.styleable.TextRegular_shadowColor, Color.GRAY);
                // Any nonzero offset or a positive radius enables the shadow; a radius of 2 with
                // zero offsets gives an unshifted blur.
                if (shadowOffsetX != 0 || shadowOffsetY != 0 || shadowRadius > 0) {
                    hasShadow = true;
                }
                this.shadowBehind = a.getBoolean(R.styleable.TextRegular_shadowBehind, true);
                loadFont();
            }

        } catch (Exception e) {
            Log.error(e.toString());
        }
    }

    /**
     * Shared by readAttributes, setFontWeight and setItalic; an empty path leaves the current
     * typeface in place.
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
            if (baseTypeface != null) {
                Typeface styledTypeface;
                // From Android P the typeface is built through a Builder so the weight axis can be
                // set; the base typeface only serves as the null check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    FontHelper.prepare();
                    Typeface.Builder builder = FontAssetLoader.createBuilder(getContext().getAssets(), fontPath);
                    builder.setFontVariationSettings("'wght' " + fontWeight);
                    if (italic) {
                        // Replaces the weight-only settings with a string that also sets the
                        // italic axis.
                        builder.setFontVariationSettings("'wght' " + fontWeight + ", 'ital' 1");
                    }
                    styledTypeface = builder.build();
                } else {
                    // On this path only the italic flag is used, and fontWeight has no effect.
                    styledTypeface = Typeface.create(baseTypeface, italic ? Typeface.ITALIC : Typeface.NORMAL);
                }
                setTypeface(styledTypeface);
            }
        } catch (Exception e) {
            // Falls back to the default typeface so the text still renders after a load failure.
            Log.error(e.toString());
            setTypeface(Typeface.DEFAULT);
        }
    }
    /**
     * Clamps as readAttributes does, then rebuilds the font and requests layout, since glyph
     * widths may change.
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
     * This recomputes hasShadow, so passing zero offsets and a zero radius switches the shadow
     * off.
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
        // Sets TextView's private current-color field used by the next super.onDraw, leaving the
        // color settings unchanged; on failure it only logs.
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
     * Sets the shared paint to STROKE at strokeWidth and draws the outline in strokeColor;
     * drawFill must run next to reset the paint.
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
     * The fill drawn over the stroke hides the inner half of the outline, so only an outer border
     * shows around the glyphs.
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
        // Brackets the translate so only this copy is offset; offsets -2 and 3 draw it 2 px left
        // and 3 px down.
        canvas.save();
        canvas.translate(shadowOffsetX, shadowOffsetY);
        // The blur uses a zero offset since the canvas already moved; it is cleared after drawing
        // so the stroke and fill passes do not inherit it.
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
        // Plain text needs no extra passes.
        if (!hasStroke && !hasShadow) {
            super.onDraw(canvas);
            return;
        }
        // Saved first because the shadow and stroke passes overwrite the current color.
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
        // Restores the original color after the last pass so getCurrentTextColor reports the
        // view's own color.
        setTextColorUseReflection(originalCurrentTextColor);
    }
}
