/*
 * Lets the user pick one of four payment types for the order held by OrderManager and start
 * payment, while a 30-minute window counted from the order's creation runs down. initViews
 * registers payResultListener, reads the order, computes deadlineMillis and registers with
 * CountdownHelper. onTick and handleBack then compare the clock with that deadline, reloading
 * purchase records and closing the screen once it has passed. Selecting a type sets payType and
 * redraws the check boxes, and confirming posts the type and order number. OrderManager answers
 * through payResultListener by opening PayPageActivity, hiding the loading dialog or finishing,
 * and onDestroy unregisters both listeners.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.content.Intent;
import android.view.View;

import click.BackClickListener;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.net.CodingAlgorithm;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.databinding.ActObdgoProPayWayBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderNormalObdgoBinding;
import com.syvilio.tabscanap.util.CountdownHelper;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;
import handler.PayTypeListener;
import app.pay.PayStatusListener;
import app.core.OrderManager;
import app.core.CodingCallback;
import app.core.PurchaseRecordsPresenter;
import com.gyf.immersionbar.ImmersionBar;
import task.BackRunnable;

import java.util.HashMap;

public class ProPayWayActivity extends BaseWithLayoutActivity implements CountdownHelper.Listener {
    public ActObdgoProPayWayBinding binding;
    public LayoutHeaderNormalObdgoBinding headerBinding;

    /**
     * Taken from OrderManager in initViews; its creation date fixes the payment deadline and its
     * area picks which payment layouts are shown.
     */
    public OrderGoods order;
    /**
     * Epoch milliseconds at which payment closes; an order created at 10:00:00 gives a deadline
     * 1,800,000 ms later, at 10:30:00.
     */
    public long deadlineMillis;
    /**
     * 0 means nothing chosen yet and makes onConfirm refuse; 1 to 4 match the four check boxes in
     * updatePayTypeChecks.
     */
    public int payType = 0;
    public final PayStatusListener payResultListener = new PayStatusListener() {
        @Override
        public void onPayWayReady() {
            // The payment way is ready: open the payment page and drop the loading dialog that
            // onConfirm showed.
            Intent intent = new Intent();
            intent.setClass(ProPayWayActivity.this, PayPageActivity.class);
            startActivity(intent);
            dismissLoadingDialog();
        }

        @Override
        public void onPayWayFailed() {
            // On failure only the dialog is hidden; payType is kept, so the user can confirm
            // again.
            dismissLoadingDialog();
        }

        @Override
        public void onPurchased() {
            finish();
        }
    };
    public final PayTypeListener payTypeListener = new PayTypeListener() {
        @Override
        public void onSelectType1() {
            // Each select callback stores its type and redraws all four boxes, so exactly one
            // stays checked.
            payType = 1;
            updatePayTypeChecks();
        }

        @Override
        public void onSelectType3() {
            payType = 3;
            updatePayTypeChecks();
        }

        @Override
        public void onSelectType4() {
            payType = 4;
            updatePayTypeChecks();
        }

        @Override
        public void onConfirm() {
            if (payType == 0) {
                ResUtils.showToast(R.string.choose_pay_way);
                return;
            }
            // The dialog is shown before the busy check, so it appears even when an earlier
            // request is still running and no new one is sent.
            showLoadingDialog();
            OrderManager orderManager = OrderManager.getInstance();
            int type = payType;
            // A payment request that is already running is not sent again
            if (!orderManager.busy) {
                // busy is set before the post goes out, so a second tap during the request takes
                // the branch that sends nothing.
                orderManager.busy = true;
                orderManager.payType = type;
                HashMap map = new HashMap<>();
                map.put("payType", type);
                // The order number comes from OrderManager.order, the same order that initViews
                // reads.
                map.put("orderNumber", orderManager.order.getOrderNumber());
                ProHttpClient.post("api/obdgoproPay", map, CodingAlgorithm.class,
                        new CodingCallback(orderManager, type)).execute();
            }
        }

        @Override
        public void onSelectType2() {
            payType = 2;
            updatePayTypeChecks();
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops countdown ticks from reaching a destroyed screen and stops payment results from
        // reaching its listener.
        CountdownHelper.getInstance().unregister(this);
        OrderManager.getInstance().removeListener(payResultListener);
    }

    @Override
    public final void handleBack() {
        // Before the deadline, back is handed to BackRunnable on the UI thread; after it, purchase
        // records are reloaded and normal back handling runs.
        if (deadlineMillis > System.currentTimeMillis()) {
            runOnUiThread(new BackRunnable(3, this));
            return;
        }
        PurchaseRecordsPresenter.instance.loadRecords();
        onBackPressed();
    }

    @Override
    public final View createContentView() {
        // Inflates once; later calls return the same root view and keep the handler and back
        // listener bound.
        if (binding == null) {
            binding = ActObdgoProPayWayBinding.inflate(getLayoutInflater());
            binding.setHandler(payTypeListener);
            headerBinding = binding.header;
            headerBinding.tvTitle.setText(ResUtils.getString(R.string.order_pay_way));
            headerBinding.setOnBackClick(new BackClickListener(3, this));
        }
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        OrderManager.getInstance().addListener(payResultListener);
        order = OrderManager.getInstance().order;
        String unit = order.getUnit();
        // The order can be paid for 30 minutes after it was created
        deadlineMillis = ResUtils.parseDate(order.getCreatedDate()).getTime() + 1000 * 60 * 30;
        // An order that is already past its deadline gets no countdown and closes at once;
        // finish() does not return, so the views below are still filled in.
        if (deadlineMillis > System.currentTimeMillis()) {
            binding.tvPayTimeHint.setText(String.format(ResUtils.getString(R.string.topay_time_hint), ResUtils.formatDuration(deadlineMillis - System.currentTimeMillis())));
            CountdownHelper.getInstance().register(this);
        } else {
            PurchaseRecordsPresenter.instance.loadRecords();
            finish();
        }
        binding.tvPrice.setText(ResUtils.formatPrice(order.getPrice(), unit));
        // Hides all four payment layouts first. Area 1 then shows the area-one layout and its
        // extra, any other area shows the other-area layout, and layoutHiddenPay stays hidden.
        binding.layoutOtherAreaPay.setVisibility(View.GONE);
        binding.layoutAreaOnePayExtra.setVisibility(View.GONE);
        binding.layoutAreaOnePay.setVisibility(View.GONE);
        binding.layoutHiddenPay.setVisibility(View.GONE);
        if (order.getArea() == 1) {
            binding.layoutAreaOnePay.setVisibility(View.VISIBLE);
            binding.layoutAreaOnePayExtra.setVisibility(View.VISIBLE);
        } else {
            binding.layoutOtherAreaPay.setVisibility(View.VISIBLE);
        }
        // payType is still 0 here, so all four boxes start unchecked.
        updatePayTypeChecks();
    }

    @Override
    public final void initToolbar() {
        ImmersionBar.with(this).titleBar(headerBinding.titleBar).init();
    }

    public final void updatePayTypeChecks() {
        // Clears every box before checking one; a payType outside 1 to 4, such as 0, leaves all of
        // them unchecked.
        binding.cbPayType1.setChecked(false);
        binding.cbPayType2.setChecked(false);
        binding.cbPayType3.setChecked(false);
        binding.cbPayType4.setChecked(false);
        switch (payType) {
            case 1:
                binding.cbPayType1.setChecked(true);
                break;
            case 2:
                binding.cbPayType2.setChecked(true);
                break;
            case 3:
                binding.cbPayType3.setChecked(true);
                break;
            case 4:
                binding.cbPayType4.setChecked(true);
                break;
        }
    }

    /** Each second: the time left to pay; past the deadline, as for an order opened expired. */
    @Override
    public void onTick() {
        if (deadlineMillis > System.currentTimeMillis()) {
            binding.tvPayTimeHint.setText(String.format(ResUtils.getString(R.string.topay_time_hint), ResUtils.formatDuration(deadlineMillis - System.currentTimeMillis())));
        } else {
            PurchaseRecordsPresenter.instance.loadRecords();
            finish();
        }
    }
}
