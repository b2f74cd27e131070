/*
 * A text view with three setters that show a number as an int, as a float rounded to a whole
 * number, or as a float with one decimal. Locale.US keeps a dot as the separator on any device,
 * and %.0f rounds half up, so 2.5 shows as 3.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** A reading whose number can be animated, whole or with one or no decimals. */
public class GaugeTextView extends TextView {

    public GaugeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValue(int value) {
        setText(String.valueOf(value));
    }

    public void setTextFloatValue0(float value) {
        setText(String.format(Locale.US, "%.0f", value));
    }

    public void setTextFloatValue1(float value) {
        setText(String.format(Locale.US, "%.1f", value));
    }
}
