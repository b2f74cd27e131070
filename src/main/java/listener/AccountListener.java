/*
 * Callbacks for a completed reset and for a code having been sent.
 */
package listener;

public interface AccountListener {
    void onResetSuccess();

    void onCodeSent();
}
