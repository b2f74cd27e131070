/*
 * Carries one select screen from the diagnosis library to the UI and the answer back. The UI reads
 * items, button states and help, sets backFlag, then calls lockAndSignalAll, which hands over to
 * CDispGlobal.
 */
package com.syvilio.tabscanap.bean.diag;

import com.syvilio.tabscanap.jni.diagnostic.CDispGlobal;

import java.util.List;

/**
 * The diagnosis library's select screen: its items, the state of its three buttons and its help.
 * The app answers with a back flag and wakes the library.
 */
public class CDispSelectBeanEvent {
    public List<String> selectItems;
    /**
     * Has three slots, so getButtonState throws for any index outside 0 to 2.
     */
    public int[] buttonStates = new int[3];
    public String helpTitle;
    public String helpText;
    public int backFlag;

    public List<String> getSelectItems() {
        return selectItems;
    }

    public int getButtonState(int index) {
        return buttonStates[index];
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    /**
     * Call this after setBackFlag, so the answer is in place before control passes on.
     */
    public void lockAndSignalAll() {
        CDispGlobal.lockAndSignalAll();
    }
}
