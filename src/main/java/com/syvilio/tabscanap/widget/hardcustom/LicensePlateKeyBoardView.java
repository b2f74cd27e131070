/*
 * A keyboard view that loads its keys from the license_plate_keyboard XML when it is built and
 * keeps the requested shift state in a public field. The switch and I, O and Q flags are plain
 * public fields that this class only holds for other code to read.
 */
package com.syvilio.tabscanap.widget.hardcustom;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.syvilio.tech.R;

/**
 * The licence-plate keyboard: digits and letters. Shift switches only when enabled, and I, O and
 * Q can be disabled (plates of some regions never use them).
 */
public class LicensePlateKeyBoardView extends KeyboardView {
    public boolean switchEnabled;
    public boolean shifted;
    public boolean disableI;
    public boolean disableO;
    public boolean disableQ;

    public LicensePlateKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyboard(new Keyboard(context, R.xml.license_plate_keyboard));
    }

    @Override
    public boolean setShifted(boolean shifted) {
        // Stored before the framework call, so shifted holds the requested state even when super
        // reports that nothing changed.
        this.shifted = shifted;
        return super.setShifted(shifted);
    }
}
