/*
 * Draws one red line, 6 px wide, from the view's centre towards the heading last passed to
 * setAzimuth, which asks for a redraw at once.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A compass needle at the heading, in degrees. */
public class AzimuthView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int azimuth;

    public AzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(6);
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Canvas angles start at 3 o'clock and run clockwise, so subtracting 90 puts 0 at the top:
        // heading 90 gives angle 0 and a line to the right edge.
        double angle = Math.toRadians(azimuth - 90);
        // Half-width and half-height scale x and y separately, so the tip reaches the view's edge
        // and traces an ellipse when the view is not square.
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * cx), cy + (float) (Math.sin(angle) * cy), paint);
    }
}
