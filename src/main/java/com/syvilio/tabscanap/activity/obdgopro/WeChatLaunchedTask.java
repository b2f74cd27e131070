/*
 * When run, clears the pay page's weixinLaunched flag; it only resets that flag and keeps a
 * reference to the activity until then.
 */
package com.syvilio.tabscanap.activity.obdgopro;

/** After the pay app was opened, the page takes links again. */
public final class WeChatLaunchedTask implements Runnable {
    public final PayPageActivity activity;

    public WeChatLaunchedTask(PayPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.weixinLaunched = false;
    }
}
