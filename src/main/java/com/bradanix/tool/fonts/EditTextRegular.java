/*
 * Draws an edit field's text with an optional shadow pass and outline, layered the same way as
 * CheckBoxRegular, except that an outline forces a white fill. A stroke width from XML replaces
 * the text color with white, and the fill pass always paints white. Each pass sets the paint style
 * and the drawn text color, then runs the whole superclass onDraw, and onDraw restores the
 * captured color afterwards. Every constructor reads the attributes; the setters change shadow,
 * weight or italic and request a redraw.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.bradanix.tool.R;

import app.util.Log;

import java.lang.reflect.Field;

import typeface.FontAssetLoader;
import typeface.FontHelper;

public class EditTextRegular extends AppCompatEditText {

    /**
     * hasStroke and hasShadow are derived only in readAttributes and setShadowEffect, so direct
     * writes to these public widths or offsets leave the flags unchanged.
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
    public boolean shadowBehind = true;

    public EditTextRegular(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EditTextRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Changes the color the superclass draws with and getCurrentTextColor reports, without calling
     * setTextColor; if reflection fails the error is logged and the color stays.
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
     * Does nothing for an empty path. From Android P the weight is sent as a 'wght' variation, and
     * italic replaces that setting with one that also carries 'ital' 1. Below P only italic or
     * normal style is applied. A failure falls back to Typeface.DEFAULT.
     */
    private void applyFont() {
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
     * Unlike CheckBoxRegular's version, this takes no color: after resetting the paint from stroke
     * mode, the fill is always white, whatever getCurrentTextColor holds.
     */
    @SuppressLint("WrongCall")
    public final void drawFill(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);

        setTextColorUseReflection(Color.WHITE);

        super.onDraw(canvas);
    }

    /**
     * Shifts the text by translating the canvas, so the shadow layer only blurs; radius 0 gives a
     * sharp shifted copy. The canvas and text color are restored so later passes draw at the
     * original position and color.
     */
    @SuppressLint("WrongCall")
    private void drawShadow(Canvas canvas) {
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
     * Leaves the paint in STROKE mode; onDraw pairs it with drawFill, which resets it.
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
     * Falls back to the JetBrainsMono asset when no font is set and clamps weight to 100–900, so
     * 1200 becomes 900. A stroke width above 0 also calls setTextColor with white, overriding any
     * XML text color, because the constructors run this after the superclass has applied it.
     * Exceptions are logged, and earlier values are kept.
     */
    @SuppressLint("ResourceType")
    private void readAttributes(Context context, AttributeSet attrs) {
        try (TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextRegular)) {
            String path = ta.getString(R.styleable.EditTextRegular_EditRegularFont);
            if (!TextUtils.isEmpty(path)) {
                fontPath = path;
            } else {
                fontPath = "fonts/JetBrainsMono.ttf";
            }

            fontWeight = ta.getInteger(R.styleable.EditTextRegular_EditFontWeight, 400);
            fontWeight = Math.max(100, Math.min(fontWeight, 900));
            isItalic = ta.getBoolean(R.styleable.EditTextRegular_EditIsItalic, false);

            strokeWidth = ta.getDimension(R.styleable.EditTextRegular_EditStrokeWidth, 0f);
            strokeColor = ta.getColor(R.styleable.EditTextRegular_EditStrokeColor, Color.BLACK);
            if (strokeWidth > 0f) {
                hasStroke = true;
                setTextColor(Color.WHITE);
            }

            shadowDx = ta.getDimension(R.styleable.EditTextRegular_EditShadowOffsetX, 0f);
            shadowDy = ta.getDimension(R.styleable.EditTextRegular_EditShadowOffsetY, 0f);
            shadowRadius = ta.getDimension(R.styleable.EditTextRegular_EditShadowRadius, 0f);
            shadowColor = ta.getColor(R.styleable.EditTextRegular_EditShadowColor, Color.GRAY);
            if (shadowDx != 0 || shadowDy != 0 || shadowRadius > 0) {
                hasShadow = true;
            }

            shadowBehind = ta.getBoolean(R.styleable.EditTextRegular_EditShadowBehind, true);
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
     * Without effects, one superclass pass runs. With a stroke, drawFill paints the fill white
     * rather than in the captured color; without a stroke, the shadow-only path fills in the
     * captured color. The captured color is written back last.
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
            drawFill(canvas);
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
     * hasShadow is recomputed, so zero offsets and a radius of 0 or less turn the shadow off.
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
     * Clamped to 100–900, then the typeface is rebuilt.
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
