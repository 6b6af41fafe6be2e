package typeface;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.util.Log;

/**
 * Puts a font from the app's assets on text views. Each asset path is loaded once and the
 * Typeface kept for later views.
 */
public final class FontManager {

    private static volatile FontManager instance;

    private final Map<String, Typeface> cache = new HashMap<>();

    private FontManager() {
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the font at {@code path} (relative to assets, e.g. "fonts/JetBrainsMono.ttf") on
     * {@code root} if it is a TextView, or on every TextView under it if it is a ViewGroup. The
     * view's current style (bold/italic) is kept. An empty path or a missing asset is logged and
     * leaves the views as they are.
     */
    public void replaceFontFromAsset(View root, String path) {
        if (root == null || TextUtils.isEmpty(path)) {
            return;
        }
        Typeface typeface;
        try {
            typeface = load(root.getContext().getAssets(), path);
        } catch (RuntimeException e) {
            Log.error("font " + path + ": " + e);
            return;
        }
        apply(root, typeface);
    }

    private synchronized Typeface load(AssetManager assets, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            cache.put(path, typeface);
        }
        return typeface;
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            int style = current != null ? current.getStyle() : Typeface.NORMAL;
            textView.setTypeface(typeface, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
