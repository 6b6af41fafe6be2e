package typeface;

import android.os.Build;

/**
 * Checks, before a font is built with variation settings, that the platform has the API for it.
 */
public final class FontHelper {

    private FontHelper() {
    }

    /**
     * Returns if {@link android.graphics.Typeface.Builder} and font variation settings are
     * available (API 26 and up).
     *
     * @throws UnsupportedOperationException on older platforms
     */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException(
                    "Typeface.Builder needs API 26, running " + Build.VERSION.SDK_INT);
        }
    }
}
