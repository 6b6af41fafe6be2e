/*
 * Text view that replaces its typeface, after the AppCompatTextView constructor runs, with a font
 * asset. The asset is named by the RegularFont attribute when it is non-empty, and otherwise by
 * the app's font_regular_path string.
 */
package com.bradanix.tool.publics.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import typeface.FontManager;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

public class TextRegular extends AppCompatTextView {
    // 自定义TextView字体 Regular
    public TextRegular(Context context) {
        super(context);
        applyFont(context, null);
    }

    public TextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context,attrs);
    }

    /**
     * The TypedArray is recycled as soon as RegularFont has been read. A null value, from null
     * attrs or a missing attribute, and "" both take the font_regular_path fallback.
     */
    private void applyFont(Context context, AttributeSet attrs) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextRegular);

        String font = arr.getString(R.styleable.TextRegular_RegularFont);
        arr.recycle();

        if (!TextUtils.isEmpty(font)) {
            FontManager.getInstance().replaceFontFromAsset(this, font);
        }else {
            FontManager.getInstance().replaceFontFromAsset(this, BaseApplication.getInstance().getString(R.string.font_regular_path));
        }
    }
}
