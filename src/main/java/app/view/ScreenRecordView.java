package app.view;

/** A screen that the screen recorder records. */
public interface ScreenRecordView {
}
