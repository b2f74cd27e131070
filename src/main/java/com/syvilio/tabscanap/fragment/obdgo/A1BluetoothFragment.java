/*
 * Builds an AlertDialog holding only the a1_bluetooth_hint message and no buttons; DialogFragment
 * rebuilds it through onCreateDialog whenever the fragment is recreated.
 */
package com.syvilio.tabscanap.fragment.obdgo;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvilio.tech.R;

/** A dialog over the adapter screen. */
public class A1BluetoothFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(R.string.a1_bluetooth_hint).create();
    }
}
