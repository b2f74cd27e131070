/*
 * Carries no fields; each constant is known only by its name and ordinal.
 */
package com.syvilio.tabscanap.bean.normal;

/** Which step of a backup failed: saving it, or uploading its file. */
public enum BackupErrorType {
    CREATE, UPLOAD
}
