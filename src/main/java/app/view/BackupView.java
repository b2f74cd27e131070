/*
 * Every hook has an empty default, so an implementer overrides only the backup steps it shows.
 * Upload progress arrives as an int percent.
 */
package app.view;

import com.syvilio.tabscanap.bean.normal.BackupErrorType;

/** Hears backups: uploading and saving one, the car's list of them, and deleting one. */
public interface BackupView {
    default void onUploadStart() {
    }

    default void onUploadProgress(int percent) {
    }

    default void onFileUploaded(String url) {
    }

    default void onBackupSaved() {
    }

    default void onBackupError(BackupErrorType type) {
    }

    default void onBackupsUpdated() {
    }

    default void onSearchFinished(String msg) {
    }

    default void onDeleteSuccess() {
    }

    default void onDeleteFailed() {
    }
}
