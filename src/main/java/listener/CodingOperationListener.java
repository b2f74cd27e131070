/*
 * Each button's tap is routed to one of these callbacks, none of which takes arguments.
 */
package listener;

/** The coding page's four buttons. */
public interface CodingOperationListener {
    void onBackupClick();

    void onImportClick();

    void onResetClick();

    void onHelpClick();
}
