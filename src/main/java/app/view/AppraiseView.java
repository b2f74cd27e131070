/*
 * Told the loaded appraises as a raw list, or that loading failed.
 */
package app.view;

import java.util.ArrayList;

public interface AppraiseView {
    void showAppraises(ArrayList appraises);

    void onAppraiseLoadFailed();
}
