/*
 * Static screen metrics read from the system display metrics once, when the class is first
 * initialized, plus an onLogin hook with an empty body.
 */
package app.common;

public final class AppGlobals {

    /** The screen's size and density, for recording it. */
    public static int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int screenDensity = android.content.res.Resources.getSystem().getDisplayMetrics().densityDpi;

    /** Nothing in the app is kept per user beyond the preferences the login saves. */
    public static void onLogin() {
    }
}
