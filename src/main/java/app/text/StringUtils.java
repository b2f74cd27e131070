/*
 * Static text checks in a class that cannot be instantiated.
 */
package app.text;

public final class StringUtils {

    private StringUtils() {
    }

    /** A decimal number, optionally signed, such as "12", "-3" or "0.75". */
    public static boolean isNumeric(String value) {
        // Trims first, so " 12 " passes, while ".5", "1." and "1e3" do not.
        return value != null && value.trim().matches("[-+]?\\d+(\\.\\d+)?");
    }
}
