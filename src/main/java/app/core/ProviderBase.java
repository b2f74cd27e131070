package app.core;

/** The base of the app's provider configuration. */
public class ProviderBase {
}
