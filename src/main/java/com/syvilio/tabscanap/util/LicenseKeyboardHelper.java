/*
 * Connects the license-plate keyboard view in a given layout to a KeyboardCallback. The delete key
 * becomes onDelete, the shift key toggles the view's shifted state, and other keys become
 * onCharInput. The close button gets its own listener holding this helper. The view's
 * switchEnabled, shifted and disable flags are read on every key, so changing them takes effect at
 * once. The press, release, text and swipe callbacks only log.
 */
package com.syvilio.tabscanap.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.syvilio.tabscanap.widget.hardcustom.LicensePlateKeyBoardView;
import com.syvilio.tech.R;

public final class LicenseKeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    public final KeyboardCallback callback;
    public final LicensePlateKeyBoardView keyboardView;

    public LicenseKeyboardHelper(LinearLayout root, KeyboardCallback listener) {
        callback = listener;
        // The root must contain both license_plate_keyboard and close_keyboard; the next calls use
        // both views directly.
        keyboardView = root.findViewById(R.id.license_plate_keyboard);
        View closeButton = root.findViewById(R.id.close_keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        closeButton.setOnClickListener(new CloseKeyboardListener(this));
    }

    @Override
    public void onText(CharSequence text) {
        Log.d("LicenseKeyBoardUtil", "onText text: " + text);
    }

    @Override
    public void swipeDown() {
        Log.d("LicenseKeyBoardUtil", "swipeDown: ");
    }

    @Override
    public void swipeLeft() {
        Log.d("LicenseKeyBoardUtil", "swipeLeft: ");
    }

    @Override
    public void swipeRight() {
        Log.d("LicenseKeyBoardUtil", "swipeRight: ");
    }

    @Override
    public void swipeUp() {
        Log.d("LicenseKeyBoardUtil", "swipeUp: ");
    }

    @Override
    public void onPress(int primaryCode) {
        Log.d("LicenseKeyBoardUtil", "onPress primaryCode: " + primaryCode);
    }

    @Override
    public void onRelease(int primaryCode) {
        Log.d("LicenseKeyBoardUtil", "onRelease primaryCode: " + primaryCode);
    }

    @Override
    public void onKey(int code, int[] keys) {
        switch (code) {
            //DEL
            case Keyboard.KEYCODE_DELETE:
                if (callback != null) {
                    callback.onDelete();
                }
                return;
            case Keyboard.KEYCODE_SHIFT:
                // When switching is disabled, the shift key does nothing at all.
                if (!keyboardView.switchEnabled) {
                    return;
                }
                keyboardView.setShifted(!keyboardView.shifted);
                return;
            default:

                break;
        }

        // 'I', 'O' 和 'Q' 可以在键盘上被禁用
        if (keyboardView.disableI && code == 'I') {
            return;
        }
        if (keyboardView.disableO && code == 'O') {
            return;
        }
        if (keyboardView.disableQ && code == 'Q') {
            return;
        }
        // Any other key code is passed on as the character it encodes, so code 65 becomes 'A'.
        char realCode = (char) code;
        callback.onCharInput(realCode);
    }

    public interface KeyboardCallback {
        void onCharInput(char c);

        void onDelete();

        void onConfirm();
    }
}
