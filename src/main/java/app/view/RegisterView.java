/*
 * Register errors carry an ErrorType naming the form field, NAME or CODE.
 */
package app.view;

public interface RegisterView {

    /** The form field an error belongs to. */
    enum ErrorType {
        NAME, CODE
    }

    void onRegisterSuccess();

    void onCodeRequestFinished();

    void onRegisterError(ErrorType type, String msg);
}
