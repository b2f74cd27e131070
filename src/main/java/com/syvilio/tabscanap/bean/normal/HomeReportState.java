/*
 * Four states in order: not uploaded, uploading, uploaded, upload failed.
 */
package com.syvilio.tabscanap.bean.normal;

/** Where the home screen's diagnosis report stands. */
public enum HomeReportState {
    UNUPLOAD, UPLOADING, UPLOADED, UPLOADFAIL
}
