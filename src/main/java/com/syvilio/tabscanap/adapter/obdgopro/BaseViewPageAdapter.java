/*
 * Serves fragments built beforehand from a list, with the page count being its size.
 * createFragment hands back the stored instance for a position rather than making a new one.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** Pages of fragments. */
public class BaseViewPageAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;

    public BaseViewPageAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
