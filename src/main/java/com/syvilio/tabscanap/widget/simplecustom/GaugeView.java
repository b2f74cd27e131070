/*
 * A gauge ring whose setValue rounds a float with Math.round before using it as progress, so 59.5
 * becomes 60.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;
import android.util.AttributeSet;

/** A speed gauge showing one value on its ring. */
public class GaugeView extends GaugeProgressView {
    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        setProgressInt(Math.round(value));
    }
}
