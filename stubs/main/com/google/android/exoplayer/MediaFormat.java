/*
 * Stand-in for ExoPlayer v1's MediaFormat (that version is not served by any registry): the
 * format a sample queue records for its track, by MIME type.
 */
package com.google.android.exoplayer;

public class MediaFormat {
    public final String mimeType;

    public MediaFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
