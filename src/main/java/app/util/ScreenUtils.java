/*
 * Window and display helpers built on the global BaseApplication or on a passed Activity or
 * Context. isPad reads metrics through getDisplayMetrics and converts pixels to inches. The
 * setDialogSize overloads size a window as fractions of the current display, choosing the height
 * ratio by orientation. transparentBar configures both system bars and delegates to
 * makeStatusBarTransparent on API 29 and below.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

public class ScreenUtils {

    /**
     * Public but always throws, so the class can only be used through its static methods.
     */
    public ScreenUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Fills a new DisplayMetrics from the default display of the application-level WindowManager,
     * so no Activity is needed.
     */
    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    /**
     * 设置活动全屏并透明顶部的状态栏；
     *
     * @param activity Activity 上下文环境
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // LAYOUT_STABLE combined with LAYOUT_FULLSCREEN lets content draw behind the status bar.
        // This call replaces any system UI flags set earlier on the decor view instead of adding
        // to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 判断pad与手机
     *
     * @return boolean
     */
    public static boolean isPad() {
        // Derives the physical diagonal in inches from pixels and dpi. For example, 1200x1920 px
        // at 240 dpi on both axes gives 5 by 8 inches, a diagonal of about 9.43, so the device
        // counts as a pad.
        DisplayMetrics displayMetrics = getDisplayMetrics();

        // 屏幕宽度（像素）
        int width = displayMetrics.widthPixels;
        // 屏幕高度（像素）
        int height = displayMetrics.heightPixels;
        // 屏幕宽度（英寸）= 屏幕宽度（像素）/ 水平方向 DPI
        double screenWidth = width / displayMetrics.xdpi;
        // 屏幕高度（英寸）= 屏幕高度（像素）/ 垂直方向 DPI
        double screenHeight = height / displayMetrics.ydpi;
        // 屏幕尺寸
        double diagonalLength = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
        // Seven inches is the cut-off. A 1080x2340 px screen at 440 dpi gives about 2.45 by 5.32
        // inches, a diagonal near 5.86, so the method returns false.
        return diagonalLength >= 7;
    }

    /**
     * 设置对话框大小
     *
     * @param dialog              对话
     * @param context             上下文
     * @param portraitWidthRatio  宽度比例
     * @param portraitHeightRatio 竖屏高度比例
     * @param landscapeRatio      横屏高度比例
     */
    public static void setDialogSize(Dialog dialog,
                                     Context context,
                                     float portraitWidthRatio,
                                     float portraitHeightRatio,
                                     float landscapeRatio) {

        // Nothing happens when the dialog has no window yet.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            Resources resources = context.getResources();

            DisplayMetrics metrics = resources.getDisplayMetrics();
            if (layoutParams != null) {
                // Width uses the width ratio in either orientation, and the product is truncated;
                // for example, 1080 px with 0.8 gives 864.
                layoutParams.width = (int) (metrics.widthPixels * portraitWidthRatio);

                // Landscape uses landscapeRatio; any other orientation uses portraitHeightRatio.
                // For example, 2340 px tall with 0.5 gives 1170.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.height = (int) (metrics.heightPixels * landscapeRatio);
                } else {
                    layoutParams.height = (int) (metrics.heightPixels * portraitHeightRatio);
                }

                // Centers the dialog; the Activity overload below does not set gravity.
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Gives the app a white navigation bar with dark bar icons. On API 30 and above it pads the
     * content view by the navigation-bar inset instead of changing layout flags.
     */
    public static void transparentBar(Activity activity) {
        // SDK_INT above Q means API 30 or newer; lower levels go to makeStatusBarTransparent
        // instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            activity.findViewById(android.R.id.content)
                    .setOnApplyWindowInsetsListener((v, insets) -> {
                        int bottom = 0;
                        // Above R means API 31 or newer, so on API 30 bottom stays 0 and no
                        // padding is applied.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            Insets indents = insets.getInsets(WindowInsets.Type
                                    .navigationBars());
                            bottom = indents.bottom;
                        }
                        // Padding is set only for a positive inset, so an inset of 0 leaves any
                        // existing padding untouched. The insets are passed back exactly as
                        // received.
                        if (bottom > 0) {
                            v.setPadding(0, 0, 0, bottom);
                        }
                        return insets;
                    });
        } else {
            makeStatusBarTransparent(activity);
        }
        Window window = activity.getWindow();
        // Clearing translucent navigation and enabling system bar backgrounds is required for
        // setNavigationBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
        View decorView = window.getDecorView();
        // Reads the current flags and ORs in the light-bar flags, so flags set earlier, such as
        // those from makeStatusBarTransparent, are kept.
        int option = decorView.getSystemUiVisibility();
        // The light navigation bar flag exists only from API 26 (O); below that level, only the
        // status bar icons are darkened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Same sizing rules as the Dialog overload, but applied to an Activity's own window and
     * without setting gravity.
     */
    public static void setDialogSize(Activity activity,
                                     float portraitWidthRatio,
                                     float portraitHeightRatio,
                                     float landscapeRatio) {

        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            Resources resources = activity.getResources();

            DisplayMetrics metrics = resources.getDisplayMetrics();
            if (layoutParams != null) {
                layoutParams.width = (int) (metrics.widthPixels * portraitWidthRatio);

                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.height = (int) (metrics.heightPixels * landscapeRatio);
                } else {
                    layoutParams.height = (int) (metrics.heightPixels * portraitHeightRatio);
                }
            }
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
