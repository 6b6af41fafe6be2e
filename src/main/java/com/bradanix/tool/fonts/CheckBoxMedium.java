/*
 * Check box whose typeface is replaced, after the superclass constructor has run, by a font asset.
 * The asset is the path in the CheckBoxMediumFont attribute if one is set, and otherwise the app's
 * font_medium_path string.
 */
package com.bradanix.tool.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import typeface.FontManager;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

public class CheckBoxMedium extends CheckBoxRegular {
    // 自定义checkBox字体 Medium
    public CheckBoxMedium(Context context) {
        super(context);
        applyFont(context, null);
    }

    public CheckBoxMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context,attrs);
    }

    /**
     * Final, so a subclass cannot change what the constructors run. Only the returned String is
     * needed, so the array is recycled at once. TextUtils.isEmpty counts both null (no attrs, or
     * no attribute) and "" as unset.
     */
    public final void applyFont(Context context, AttributeSet attrs) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxMedium);

        String font = arr.getString(R.styleable.CheckBoxMedium_CheckBoxMediumFont);
        arr.recycle();

        if (!TextUtils.isEmpty(font)) {
            FontManager.getInstance().replaceFontFromAsset(this, font);
        }else {
            FontManager.getInstance().replaceFontFromAsset(this, BaseApplication.getInstance().getString(R.string.font_medium_path));
        }
    }
}
