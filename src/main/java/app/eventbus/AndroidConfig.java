/*
 * Bundles the Android logger and main-thread support. The static instance is created once, when
 * the class loads, through AndroidDependenciesDetector, and stays null when no Android SDK is
 * found. For that reason, call areAvailable() before relying on get().
 */
package app.eventbus;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * 持有 Android 相关组件；仅当运行时存在 Android SDK 时才会创建，否则为 null.
 */
public abstract class AndroidConfig {
    public static final AndroidConfig instance = AndroidDependenciesDetector.isAndroidSDKAvailable() ?
            AndroidDependenciesDetector.instantiateAndroidComponents() : null;
    public final Logger logger;
    public final MainThreadSupport defaultMainThreadSupport;

    public AndroidConfig(Logger logger, MainThreadSupport defaultMainThreadSupport) {
        this.logger = logger;
        this.defaultMainThreadSupport = defaultMainThreadSupport;
    }

    public static AndroidConfig get() {
        return instance;
    }

    public static boolean areAvailable() {
        return instance != null;
    }
}
