package app.common;

public final class AppGlobals {

    /** Nothing in the app is kept per user beyond the preferences the login saves. */
    public static void onLogin() {
    }
}
