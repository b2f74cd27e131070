/*
 * Draws two arcs with one stroked paint: a fixed 270-degree track from 135 degrees (lower left) to
 * 45 degrees (lower right), then the progress arc on top of it. Only the first colour of each
 * array is used. The colour and max setters only store values, and the next setProgressInt
 * redraws, so set them first.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring gauge: its track in the background colours and its progress, out of max, on top. */
public class GaugeProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] backgroundColors = {0xFF444444};
    private int[] progressColors = {0xFF3399FF};
    private int max = 100;
    private int progress;

    public GaugeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setBackgroundColors(int[] colors) {
        backgroundColors = colors;
    }

    public void setProgressColors(int[] colors) {
        progressColors = colors;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgressInt(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset of 8 px is more than half the 12 px stroke, so the stroke is not cut off at
        // the view's edges.
        RectF ring = new RectF(8, 8, getWidth() - 8, getHeight() - 8);
        paint.setColor(backgroundColors[0]);
        canvas.drawArc(ring, 135, 270, false, paint);
        paint.setColor(progressColors[0]);
        // Float maths keeps fractions: progress 50 of max 100 sweeps 135 degrees from 135, ending
        // at the top.
        canvas.drawArc(ring, 135, 270f * progress / max, false, paint);
    }
}
