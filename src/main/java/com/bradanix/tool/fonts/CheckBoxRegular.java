/*
 * Draws a check box's text in up to three layered passes: an optional shadow copy in the shadow
 * color, an outline in the stroke color and width, and a normal fill in the text's own color. Each
 * pass sets the paint style and the color the superclass draws with, then runs the whole
 * superclass onDraw, so the call order in onDraw decides what lies on top. Settings come from XML
 * attributes read by every constructor or from the setters, which redraw and, for weight or
 * italic, rebuild the typeface.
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

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bradanix.tool.R;

import app.util.Log;

import java.lang.reflect.Field;

import typeface.FontAssetLoader;
import typeface.FontHelper;

public class CheckBoxRegular extends AppCompatCheckBox {

    /**
     * These fields are public, but hasStroke and hasShadow are only derived in readAttributes and
     * setShadowEffect; writing a width or offset directly leaves the flags as they were.
     */
    public int strokeColor = Color.BLACK;
    public float strokeWidth = 0f;
    public boolean hasStroke = false;

    public String fontPath = "";
    public int fontWeight = 400;
    public boolean isItalic = false;

    public int shadowColor = Color.GRAY;
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public float shadowRadius = 0f;
    public boolean hasShadow = false;
    /**
     * True paints the shadow before the text passes so it lies under them; false paints it over
     * the fill.
     */
    public boolean shadowBehind = true;

    public CheckBoxRegular(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CheckBoxRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CheckBoxRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Writes the field that getCurrentTextColor returns and the superclass draws with, bypassing
     * setTextColor and its color state list; on failure the error is logged and the old color
     * stays.
     */
    private void setTextColorUseReflection(int color) {
        try {
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, color);
            field.setAccessible(false);
        } catch (Exception e) {
            Log.error(e.toString());
        }
    }

    /**
     * An empty fontPath leaves the typeface as is. On Android P and later, a builder gets the
     * weight as a variation; for italic the second setFontVariationSettings call replaces the
     * first, so weight 650 gives "'wght' 650, 'ital' 1". Earlier versions drop the weight and only
     * choose italic or normal. Any exception falls back to Typeface.DEFAULT.
     */
    public final void applyFont() {
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface baseTypeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                if (baseTypeface != null) {
                    Typeface finalTypeface;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        FontHelper.prepare();
                        Typeface.Builder builder = FontAssetLoader.createBuilder(getContext().getAssets(), fontPath);
                        builder.setFontVariationSettings("'wght' " + fontWeight);
                        if (isItalic) {
                            builder.setFontVariationSettings("'wght' " + fontWeight + ", 'ital' 1");
                        }
                        finalTypeface = builder.build();
                    } else {
                        finalTypeface = Typeface.create(baseTypeface, isItalic ? Typeface.ITALIC : Typeface.NORMAL);
                    }
                    setTypeface(finalTypeface);
                }

            } catch (Exception e) {
                Log.error(e.toString());
                setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Resets the paint to plain fill, undoing drawStroke's stroke mode, and draws with the given
     * color.
     */
    @SuppressLint("WrongCall")
    public final void drawFill(Canvas canvas, int textColor) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);

        setTextColorUseReflection(textColor);

        super.onDraw(canvas);
    }

    /**
     * The offset comes from translating the canvas, so setShadowLayer adds only blur with zero
     * offset; with radius 0 the shadow is a sharp copy moved by dx and dy. Canvas and text color
     * are put back afterwards, and the paint is left in fill mode.
     */
    @SuppressLint("WrongCall")
    public final void drawShadow(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);

        int originalTextColor = getCurrentTextColor();
        setTextColorUseReflection(shadowColor);

        canvas.save();
        canvas.translate(shadowDx, shadowDy);

        if (shadowRadius > 0f) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }

        // Draw text (which is actually the shadow now)
        super.onDraw(canvas);

        if (shadowRadius > 0f) {
            paint.clearShadowLayer();
        }

        // Restore canvas state to avoid offset affecting later drawing
        canvas.restore();

        setTextColorUseReflection(originalTextColor);
    }

    /**
     * Leaves the paint in STROKE mode with the stroke color applied; onDraw always follows it with
     * drawFill, which resets the style.
     */
    @SuppressLint("WrongCall")
    public final void drawStroke(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        setTextColorUseReflection(strokeColor);

        super.onDraw(canvas);
    }

    /**
     * A missing or empty font attribute falls back to the JetBrainsMono asset, and weight is
     * clamped to 100–900, so 1000 becomes 900 and 50 becomes 100. The flags switch on only for a
     * width above 0, a nonzero offset or a positive radius. An exception is logged; values read
     * before it are kept and applyFont is skipped.
     */
    @SuppressLint("ResourceType")
    public final void readAttributes(Context context, AttributeSet attrs) {
        try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxRegular)) {
            String path = typedArray.getString(R.styleable.CheckBoxRegular_CheckBoxFont);
            if (!TextUtils.isEmpty(path)) {
                fontPath = path;
            } else {
                fontPath = "fonts/JetBrainsMono.ttf";
            }

            fontWeight = typedArray.getInteger(R.styleable.CheckBoxRegular_CheckBoxFontWeight, 400);
            fontWeight = Math.max(100, Math.min(fontWeight, 900));
            isItalic = typedArray.getBoolean(R.styleable.CheckBoxRegular_CheckBoxIsItalic, false);

            strokeWidth = typedArray.getDimension(R.styleable.CheckBoxRegular_CheckBoxStrokeWidth, 0f);
            strokeColor = typedArray.getColor(R.styleable.CheckBoxRegular_CheckBoxStrokeColor, Color.BLACK);
            if (strokeWidth > 0f) {
                hasStroke = true;
            }

            shadowDx = typedArray.getDimension(R.styleable.CheckBoxRegular_CheckBoxShadowOffsetX, 0f);
            shadowDy = typedArray.getDimension(R.styleable.CheckBoxRegular_CheckBoxShadowOffsetY, 0f);
            shadowRadius = typedArray.getDimension(R.styleable.CheckBoxRegular_CheckBoxShadowRadius, 0f);
            shadowColor = typedArray.getColor(R.styleable.CheckBoxRegular_CheckBoxShadowColor, Color.GRAY);
            if (shadowDx != 0 || shadowDy != 0 || shadowRadius > 0) {
                hasShadow = true;
            }

            shadowBehind = typedArray.getBoolean(R.styleable.CheckBoxRegular_CheckBoxShadowBehind, true);
            applyFont();
        } catch (Exception e) {
            Log.error(e.toString());
        }
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public boolean isItalic() {
        return isItalic;
    }

    /**
     * With neither effect, one plain superclass pass runs. Otherwise, for example with a stroke
     * and a shadow behind, three full passes run: shadow, outline, then fill in the color captured
     * first. That color is restored at the end because each pass rewrites it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!hasStroke && !hasShadow) {
            super.onDraw(canvas);
            return;
        }

        int originalTextColor = getCurrentTextColor();

        if (hasShadow && shadowBehind) {
            drawShadow(canvas);
        }

        if (hasStroke) {
            drawStroke(canvas);
            drawFill(canvas, originalTextColor);
        } else {
            // If there's no stroke but has shadow, still need to draw fill
            setTextColorUseReflection(originalTextColor);
            super.onDraw(canvas);
        }

        if (hasShadow && !shadowBehind) {
            drawShadow(canvas);
        }

        setTextColorUseReflection(originalTextColor);
    }

    /**
     * hasShadow is recomputed, so zero offsets and a radius of 0 or less switch the shadow off.
     */
    public void setShadowEffect(float dx, float dy, float radius, int color) {
        shadowDx = dx;
        shadowDy = dy;
        shadowRadius = radius;
        shadowColor = color;

        hasShadow = dx != 0 || dy != 0 || radius > 0;

        invalidate();
        requestLayout();
    }

    public void setDrawShadowBehind(boolean shadowBehind) {
        this.shadowBehind = shadowBehind;

        invalidate();
        requestLayout();
    }

    /**
     * Same 100–900 clamp as the attribute; the typeface is rebuilt before redrawing.
     */
    public void setFontWeight(int fontWeight) {
        this.fontWeight = Math.max(100, Math.min(fontWeight, 900));
        applyFont();

        invalidate();
        requestLayout();
    }

    public void setItalic(boolean italic) {
        this.isItalic = italic;
        applyFont();

        invalidate();
        requestLayout();
    }

}
