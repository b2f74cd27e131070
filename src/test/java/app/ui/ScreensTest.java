/*
 * Drives single screens and widgets under Robolectric by clicks and key codes. Listener calls are
 * recorded in heard, and the test checks which activity each action started. Static flags are
 * changed between clicks because each click reads them when it happens. These flags are
 * JNIConstant.VciStatus, AppConstants.language, a system property and the saved login state. The
 * same host or page is reused across several steps, so the steps within a test depend on running
 * in order.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.activity.obdgo.A1CarLampActivity;
import com.syvilio.tabscanap.activity.obdgo.A1OBDConnectActivity;
import com.syvilio.tabscanap.activity.obdgo.A1VciUpdateActivity;
import com.syvilio.tabscanap.activity.obdgo.A1VciUpdateBluetoothActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProDiagSelectActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProSelectActivity;
import com.syvilio.tabscanap.adapter.obdgopro.ProDiagSelectItemAdapter;
import com.syvilio.tabscanap.adapter.obdgopro.ProRefundMediaAdapter;
import com.syvilio.tabscanap.dialog.obdgopro.ProPicturePickWayDialog;
import com.syvilio.tabscanap.fragment.obdgo.MineMainFragment;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.jni.diagnostic.so.Communication;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.LicenseKeyboardHelper;
import com.syvilio.tabscanap.widget.hardcustom.AppTitleBar;
import com.syvilio.tabscanap.widget.hardcustom.LicensePlateKeyBoardView;
import com.syvilio.tech.R;

import app.action.DiagSelectAction;
import app.ui.click.ItemClickListener;
import app.datastream.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.AppTest;
import testing.MainLooper;

/** Mine menu, title bar, licence-plate keyboard, picture dialog, adapter connection. */
public class ScreensTest extends AppTest {

    /**
     * A new list for each test, because JUnit creates a new instance per test method. It holds
     * listener events in arrival order.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * getNextStartedActivity removes the Intent it returns. So each call reports only what the
     * last click started, and throws if nothing was started.
     */
    private String opened(AppCompatActivity host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineMenuRowsOpenTheirPagesAndListTapsReachTheirAdapters() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineMainFragment mine = new MineMainFragment();
        // commitNow attaches the fragment at once, so getView is ready. The test casts that root
        // view to the RecyclerView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView rows = (RecyclerView) mine.getView();
        // Idling the main looper lets the list lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        // With VciStatus 0, row 0 opens the connect page and row 1 opens the lamp page.
        JNIConstant.VciStatus = 0;
        rows.getChildAt(0).performClick();
        assertEquals(A1OBDConnectActivity.class.getName(), opened(host));
        rows.getChildAt(1).performClick();
        assertEquals(A1CarLampActivity.class.getName(), opened(host));
        // With VciStatus 1 and the boot property set, row 0 shows a confirmation dialog instead of
        // starting a page.
        JNIConstant.VciStatus = 1;
        System.setProperty("syvilio.vci.boot", "true");
        rows.getChildAt(0).performClick();
        assertEquals("The adapter is in boot mode. Update it now?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Without the boot property and while logged out, the same row opens the login page.
        System.clearProperty("syvilio.vci.boot");
        rows.getChildAt(0).performClick();
        assertEquals(ProLoginActivity.class.getName(), opened(host));
        // Once logged in, row 0 sends command 109 through Communication instead of starting a
        // page.
        AppPrefs.saveLoginState(true);
        rows.getChildAt(0).performClick();
        assertTrue(Communication.sentCommands.contains(109));
        rows.getChildAt(7).performClick();
        assertEquals(A1VciUpdateActivity.class.getName(), opened(host));
        // Row 3 with language EN makes a server request. The wait ends once the server has logged
        // getStoreWebManage.
        AppConstants.language = "EN";
        rows.getChildAt(3).performClick();
        MainLooper.await(() -> server.requests.contains("getStoreWebManage"));

        ProDiagSelectActivity select = Robolectric.buildActivity(ProDiagSelectActivity.class).setup().get();
        ProDiagSelectItemAdapter items = new ProDiagSelectItemAdapter(List.of("ABS", "ESP", "TPMS"));
        // The action is attached directly to the adapter's listener field, so taps reach this
        // select page.
        items.listener = new DiagSelectAction(select);
        new ItemClickListener(items, 0, 1).onClick(select.binding.recyclerView);
        // In single-select mode, tapping item 0 and then item 2 leaves only item 2 selected.
        new ItemClickListener(items, 2, 1).onClick(select.binding.recyclerView);
        assertEquals(List.of(2), items.config.getCurrSelects());
        // Switching to multi-select keeps item 2 selected. Tapping 0 and 1 then selects all three
        // items, which ticks the select-all box.
        items.multiSelect = true;
        new ItemClickListener(items, 0, 1).onClick(select.binding.recyclerView);
        new ItemClickListener(items, 1, 1).onClick(select.binding.recyclerView);
        assertTrue(select.binding.selectAllBox.isChecked());
        // Tapping item 1 again unselects it, so the select-all box clears.
        new ItemClickListener(items, 1, 1).onClick(select.binding.recyclerView);
        assertFalse(select.binding.selectAllBox.isChecked());

        // Tapping item 1 of the media adapter reports "1:1" to the lambda, that is, action 1 at
        // position 1.
        ProRefundMediaAdapter media = new ProRefundMediaAdapter(List.of("a.jpg", "b.jpg"), (action, position) -> heard.add(action + ":" + position));
        new ItemClickListener(media, 1, 2).onClick(select.binding.recyclerView);
        assertEquals(List.of("1:1"), heard);
    }

    @Test
    public void theTitleBarShowsItsPartsAndTellsItsListeners() {
        AppTitleBar bar = new AppTitleBar(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        bar.setTitle("Garage");
        // The subtitle is given as a string resource and must appear as that resource's text,
        // "Back".
        bar.setSubTitle(R.string.back);
        bar.setLeftText("Back");
        bar.setRightImage(R.drawable.ic_top_vci);
        assertEquals("Garage", bar.titleViews.titleText.getText().toString());
        assertEquals("Back", bar.titleViews.subtitleText.getText().toString());
        // With only a right image set, the right text view stays GONE.
        assertEquals(View.GONE, bar.titleViews.rightText.getVisibility());
        bar.setOnLeftClickListener(v -> heard.add("left"));
        bar.setOnRightClickListener(v -> heard.add("right"));
        bar.titleViews.leftLayout.performClick();
        // The centre area has no listener of its own, so only "left" and "right" are heard.
        bar.titleViews.centerLayout.performClick();
        bar.titleViews.rightLayout.performClick();
        assertEquals(List.of("left", "right"), heard);
    }

    @Test
    public void thePlateKeyboardTypesDeletesShiftsAndDropsDisabledLetters() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = (LinearLayout) LayoutInflater.from(host).inflate(R.layout.layout_license_keyboard, null);
        LicenseKeyboardHelper keyboard = new LicenseKeyboardHelper(root, new LicenseKeyboardHelper.KeyboardCallback() {
            public void onCharInput(char c) { heard.add(String.valueOf(c)); }
            public void onDelete() { heard.add("del"); }
            public void onConfirm() { heard.add("ok"); }
        });
        LicensePlateKeyBoardView view = keyboard.keyboardView;
        // 'A' reaches onCharInput and the delete key reaches onDelete.
        keyboard.onKey('A', null);
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        // Shift does nothing while switchEnabled is false. After switchEnabled is turned on, the
        // same key sets shifted.
        keyboard.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertFalse(view.shifted);
        view.switchEnabled = true;
        keyboard.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertTrue(view.shifted);
        // With disableI set, 'I' never reaches the callback, while 'O' still does.
        view.disableI = true;
        keyboard.onKey('I', null);
        keyboard.onKey('O', null);
        // The close button hides the keyboard view and reports onConfirm, which gives the final
        // "ok".
        root.findViewById(R.id.close_keyboard).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(List.of("A", "del", "O", "ok"), heard);
    }

    @Test
    public void thePictureDialogOffersItsWaysByRegionAndReportsThePick() {
        ProSelectActivity host = Robolectric.buildActivity(ProSelectActivity.class).setup().get();
        AppConstants.language = "EN";
        // With language EN and the flag false, filters 0 and 1 are hidden.
        ProPicturePickWayDialog dialog = new ProPicturePickWayDialog(host, false);
        dialog.setOnPickWay((way, filter, text) -> {
            heard.add(way + ":" + filter);
            // The listener is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_filter0).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_filter1).getVisibility());
        // Tapping filter 2 reports way 2 with filter 0 and dismisses the dialog.
        dialog.findViewById(R.id.ll_filter2).performClick();
        assertEquals(List.of("2:0"), heard);
        assertFalse(dialog.isShowing());

        // With language CN and the flag true, both filters are shown. Cancel closes the dialog
        // without reporting a pick.
        AppConstants.language = "CN";
        ProPicturePickWayDialog chinese = new ProPicturePickWayDialog(host, true);
        chinese.show();
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.ll_filter0).getVisibility());
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.ll_filter1).getVisibility());
        chinese.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(chinese.isShowing());
    }

    @Test
    public void theAdapterScreenBindsItsViewsAndOpensTheUpdateOnceConnected() {
        // The screen starts with the adapter not connected, so the Bluetooth fragment and the
        // connect title are shown.
        JNIConstant.VciStatus = 0;
        A1VciUpdateBluetoothActivity screen = Robolectric.buildActivity(A1VciUpdateBluetoothActivity.class).setup().get();
        assertNotNull(screen.bluetoothFragment);
        assertEquals("Connect the adapter", ((TextView) screen.findViewById(R.id.a1_title)).getText().toString());
        screen.findViewById(R.id.how_to_connect).performClick();
        // The idle runs the pending fragment transaction, so isAdded can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.howToConnectFragment.isAdded());
        // After this click and an idle, VciStatus has become 1, the update page has been started
        // and this screen is finishing.
        screen.findViewById(R.id.to_bluetooth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, JNIConstant.VciStatus);
        assertEquals(A1VciUpdateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
