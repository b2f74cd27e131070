/*
 * ProviderBase subclass whose single shared instance ProviderHolder creates on first access.
 */
package app.core;

/**
 * Provider配置
 */
public final class ProviderConfig extends ProviderBase {

    //内部类持有
    public static final class ProviderHolder {
        public final static ProviderConfig instance = new ProviderConfig();
    }
}
