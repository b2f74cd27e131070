/*
 * One static slot for the current CodingDiagBean, replaced whole by update and read directly.
 */
package app.coding;

import com.syvilio.tabscanap.bean.normal.CodingDiagBean;

/** The car that coding runs on. */
public final class CodingDiagStore {
    public static CodingDiagBean current;

    public static void update(CodingDiagBean bean) {
        current = bean;
    }
}
