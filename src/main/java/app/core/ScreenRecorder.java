/*
 * Records the screen into an MP4 under the app's external Movies folder by mirroring the display
 * through a MediaProjection onto a MediaRecorder surface. The caller first stores the projection
 * permission result in data and resultCode, then calls start. stop ends the recording and releases
 * the display, projection and recorder. The video size is taken from the global screen dimensions
 * when the object is built.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import app.common.AppGlobals;
import app.datastream.DateFormats;
import app.view.ScreenRecordView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records the screen to an MP4 file through MediaProjection.
 */
public final class ScreenRecorder extends BasePresenter<ScreenRecordView> {

    /**
     * Captured once at construction; later changes to AppGlobals do not reach an existing
     * instance.
     */
    public final int width = AppGlobals.screenWidth;
    public final int height = AppGlobals.screenHeight;
    /**
     * True only between a successful recorder.start and stop.
     */
    public boolean recording = false;
    public MediaRecorder recorder;
    public MediaProjection projection;
    public VirtualDisplay display;
    public Intent data;
    public int resultCode;

    /**
     * Holder class, so the single ScreenRecorder is built on first use of InstanceHolder.instance.
     */
    public static final class InstanceHolder {
        public static final ScreenRecorder instance = new ScreenRecorder();

    }

    /**
     * Call after {@link ScreenRecorder#data} and {@link ScreenRecorder#resultCode} are set.
     */
    public void start() {
        // An existing projection is reused; a new one needs the stored permission result.
        if (this.projection == null) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) Utils.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            this.projection = projectionManager.getMediaProjection(this.resultCode, this.data);
        }
        if (this.projection != null) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = DateFormats.fileTimeFormat;
            // Spaces are removed from the timestamp so the file name contains none.
            String time = format.format(date).replace(" ", "");
            this.recorder = new MediaRecorder();
            this.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The file name is "HD" plus the timestamp, placed in the app-specific Movies
            // directory.
            String path = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/HD" + time + ".mp4";
            this.recorder.setOutputFile(path);
            this.recorder.setVideoSize(this.width, this.height);
            this.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The bit rate scales with the pixel count: 1080 × 1920 × 5 = 10,368,000 bits per
            // second.
            this.recorder.setVideoEncodingBitRate(5 * this.width * this.height);
            this.recorder.setVideoFrameRate(60);
            try {
                this.recorder.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                // An unprepared recorder can't start: it is released and nothing is recorded.
                this.recorder.release();
                this.recorder = null;
                return;
            }
            // The virtual display draws into the recorder's input surface, which is available only
            // after prepare.
            this.display = this.projection.createVirtualDisplay("ACC_OBD", width, height, AppGlobals.screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.recorder.getSurface(), null, null);
        }
        // Reached even when projection is null; start runs only when a recorder exists.
        if (this.recorder != null) {
            this.recording = true;
            this.recorder.start();
        }
    }

    public void stop() {
        // MediaRecorder.stop throws when the recorder has not started, so it is called only while
        // recording.
        if (this.recording && this.recorder != null) {
            this.recording = false;
            this.recorder.stop();
        }
        // The display is released before the projection and recorder, so nothing keeps drawing
        // into a released surface.
        if (this.display != null) {
            this.display.release();
        }
        if (this.projection != null) {
            this.projection.stop();
        }
        if (this.recorder != null) {
            this.recorder.release();
        }
    }
}
