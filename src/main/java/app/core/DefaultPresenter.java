package app.core;

/**
 * 默认 Presenter
 * 提供一个无具体功能的 BasePresenter 实现。
 */
public final class DefaultPresenter extends BasePresenter {

    /**
     * 单例持有者（Holder 模式）
     */
    public static final class LazyHolder {
        /**
         * Built on first access to LazyHolder through JVM class initialization, not when
         * DefaultPresenter loads.
         */
        public static final DefaultPresenter INSTANCE = new DefaultPresenter();
    }
}
