/*
 * Wakes every thread waiting on LOCK; notifyAll needs LOCK's monitor to be held, which the
 * synchronized block takes first.
 */
package com.syvilio.tabscanap.jni.diagnostic;

/** The lock that diagnosis threads wait on for an answer from the app. */
public final class CDispGlobal {
    public static final Object LOCK = new Object();

    public static void lockAndSignalAll() {
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }
}
