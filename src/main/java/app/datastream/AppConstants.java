package app.datastream;

import java.util.HashMap;
import java.util.Map;

public final class AppConstants {
    public static String appId = "TECH";
    public static String appName = "TECH";
    public static String TAG = "Syvilio";
    public static String value = "";
    public static String NAME = "TECH";
    public static String authPrefix = "Bearer ";
    public static String systemLanguage;
    public static String language;
    public static Map<String, Boolean> flags = new HashMap<>();
}
