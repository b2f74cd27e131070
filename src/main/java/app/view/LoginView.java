/*
 * Told of login success, or of failure with a message.
 */
package app.view;

public interface LoginView {
    void onLoginSuccess();

    void onLoginError(String msg);
}
