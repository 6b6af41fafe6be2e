package typeface;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

/**
 * Opens a font in the app's assets as a {@link Typeface.Builder}, so the caller can set variation
 * settings (weight, italic) before building. A builder is single-use, so a new one is made per call.
 */
public final class FontAssetLoader {

    private FontAssetLoader() {
    }

    /**
     * @param assets the app's assets
     * @param path   the font's path inside assets, e.g. "fonts/JetBrainsMono.ttf"
     * @throws IllegalArgumentException if assets is null or path is empty
     */
    public static Typeface.Builder createBuilder(AssetManager assets, String path) {
        if (assets == null) {
            throw new IllegalArgumentException("no assets");
        }
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("empty font path");
        }
        return new Typeface.Builder(assets, path);
    }
}
