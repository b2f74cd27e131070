/*
 * Mutable static language settings and a shared map of named boolean flags.
 */
package app.datastream;

import java.util.HashMap;
import java.util.Map;

public final class AppConstants {
    public static String systemLanguage;
    public static String language;
    public static Map<String, Boolean> flags = new HashMap<>();
}
