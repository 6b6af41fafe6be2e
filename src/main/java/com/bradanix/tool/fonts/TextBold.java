/*
 * Text view that, after its superclass constructor, replaces its typeface with a font asset. The
 * asset is the BoldFont attribute's path when that is set, and otherwise the app's font_bold_path
 * string.
 */
package com.bradanix.tool.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import typeface.FontManager;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

public class TextBold extends TextRegular {
    // 自定义TextView字体 Bold
    public TextBold(Context context) {
        super(context);
        applyFont(context, null);
    }

    public TextBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context,attrs);
    }

    /**
     * The array is recycled straight after getString, since only the returned String is used. When
     * attrs is null or BoldFont is absent or "", the bold path resource is applied instead.
     */
    private void applyFont(Context context, AttributeSet attrs) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextBold);

        String font = arr.getString(R.styleable.TextBold_BoldFont);
        arr.recycle();

        if (!TextUtils.isEmpty(font)) {
            FontManager.getInstance().replaceFontFromAsset(this, font);
        }else {
            FontManager.getInstance().replaceFontFromAsset(this, BaseApplication.getInstance().getString(R.string.font_bold_path));
        }
    }
}
