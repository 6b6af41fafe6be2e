package app.version;

import j2.SinceKotlin;

/**
 * Final holder class; nothing here runs, only the annotation metadata on the method matters.
 */
public final class VersionMarkers {

    // Holds the annotations of the Volatile type alias
    @SinceKotlin(version = "1.9")
    public static void Volatile$annotations() {
    }
}
