/*
 * Drives a coding screen from the latest select event of the diagnostic layer, showing its three
 * action buttons, help text, item list and the product name and image. The backup, import and
 * reset buttons first require login, and backup and import also require the product to be bought
 * or free, otherwise they start the order flow. Import and reset answer the select event with a
 * fixed back flag and signal it. Backup instead shows loading and resets CodingDataManager, whose
 * observer later opens a data dialog whose choice is sent back the same way. Listeners on
 * CodingDataManager and OrderManager are added in loadData and removed in onDestroyView.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.core.CodingDataManager;
import app.core.OrderManager;

import com.syvilio.tabscanap.activity.obdgopro.ProCodingHelpActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProConfirmOrderActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.adapter.obdgopro.ProDiagSelectAdapter;
import com.syvilio.tabscanap.bean.diag.CDispSelectBeanEvent;
import com.syvilio.tabscanap.bean.event.CdispEvent;
import com.syvilio.tabscanap.bean.event.CdispType;
import com.syvilio.tabscanap.bean.net.GoodsLanguage;
import com.syvilio.tabscanap.databinding.FragmentObdgoProCodingProgramBinding;
import com.syvilio.tabscanap.dialog.obdgopro.ProCodingDataDialog;
import com.syvilio.tabscanap.fragment.BaseBindingFragment;
import com.syvilio.tabscanap.jni.diagnostic.CDispSelect;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.widget.simplecustom.NoScrollManager;
import com.syvilio.tech.R;

import app.pay.PayStatusListener;

import toast.ProDialogUtil;

import app.observer.CodingDataObserver;

import listener.CodingOperationListener;

import app.dialog.AlertDialogBuilder;

/**
 * Coding programming
 */
public class ProCodingProgramFragment extends BaseBindingFragment {

    public FragmentObdgoProCodingProgramBinding binding;
    /**
     * Latest event from CDispSelect, supplying button states, help, items and the object each back
     * flag is written to and signalled on; while it is null refreshView draws nothing.
     */
    public CDispSelectBeanEvent selectEvent;
    public ProDiagSelectAdapter adapter;

    /**
     * Created on the first successful data load and reused after that.
     */
    public ProCodingDataDialog dataDialog;
    public AlertDialogBuilder codingState;

    @Override
    public View createView() {
        // Inflates only on the first call; later calls return the retained root with its click
        // listener already set.
        if (binding == null) {
            binding = FragmentObdgoProCodingProgramBinding.inflate(getLayoutInflater());
            binding.setClickListener(codingOpListener);
        }
        return binding.getRoot();
    }

    /**
     * listener for purchase
     */
    public final PayStatusListener purchaseListener = () ->
    {
        // Acts only once product data exists; it marks the shared purchase info as bought without
        // discount and redraws, so the next backup or import click skips the order screen.
        if (ProHttpClient.goodsData != null) {
            ProHttpClient.purchaseInfo.setPurchased(true);
            ProHttpClient.purchaseInfo.setHasDiscount(false);
            refreshView();
        }
    };
    /**
     * coding data load result listener
     */
    public final CodingDataObserver selectListener = new CodingDataObserver() {
        @Override
        public void onEmpty() {
            // Reports the empty result with a long toast and drops the loading indicator shown by
            // onBackupClick.
            ProDialogUtil.showToastLong(ResUtils.getString(R.string.no_recovery_data));
            hideLoading();
        }

        @Override
        public void onLoaded() {
            hideLoading();
            // The first load builds a bottom-aligned dialog over the select event's items; later
            // loads reuse it, moving the selection back to the first entry before showing it
            // again.
            if (dataDialog == null) {
                dataDialog = new ProCodingDataDialog(getContext(), selectEvent.getSelectItems(), dataDialogAction);
                dataDialog.setGravity(Gravity.BOTTOM);
            } else {
                dataDialog.selectedPosition = 0;
                dataDialog.refresh();
            }
            dataDialog.show();
        }

        @Override
        public void onChanged() {
            hideLoading();
        }
    };
    /**
     * Action callback for the coding data dialog
     */
    public final DialogInterface.OnClickListener dataDialogAction = (dialog, which) -> {
        // The value the dialog reports is passed unchanged as the back flag, then the select event
        // is signalled so the side waiting on it can read the answer.
        selectEvent.setBackFlag(which);
        selectEvent.lockAndSignalAll();
    };
    /**
     * programming operation listener
     */
    public final CodingOperationListener codingOpListener = new CodingOperationListener() {
        @Override
        public void onBackupClick() {
            // Backup, import and reset each drop repeated clicks and do nothing unless
            // JNIConstant.A1Diag is set; help has neither check.
            if (click.ClickGuard.isRepeatedClick())
                return;
            if (!JNIConstant.A1Diag)
                return;
            // When not logged in, sets the shared pendingLogin flag and opens the login screen
            // without starting the backup.
            if (!AppPrefs.isLoggedIn()) {
                ProHttpClient.pendingLogin = true;
                openActivity(ProLoginActivity.class, false);
            } else {
                // When the product is neither bought nor free, the goods id becomes the order id
                // and the confirm order screen opens with the goods as the "ProGoodsIntent" extra;
                // purchaseListener later marks the purchase.
                if (!ProHttpClient.purchaseInfo.isPurchased() && !ProHttpClient.goodsData.isFree()) {
                    OrderManager.getInstance().setOrderId(ProHttpClient.goodsData.getGoods().getGoodsId());
                    Intent intent = new Intent(getContext(), ProConfirmOrderActivity.class);
                    intent.putExtra("ProGoodsIntent", ProHttpClient.goodsData);
                    startActivity(intent);
                    return;
                }
                // Loading stays visible until selectListener reports empty, loaded or changed.
                showLoading();
                CodingDataManager.INSTANCE.reset();
            }
        }

        @Override
        public void onImportClick() {
            if (click.ClickGuard.isRepeatedClick())
                return;
            if (!JNIConstant.A1Diag)
                return;
            if (!AppPrefs.isLoggedIn()) {
                ProHttpClient.pendingLogin = true;
                openActivity(ProLoginActivity.class, false);
            } else {
                if (!ProHttpClient.purchaseInfo.isPurchased() && !ProHttpClient.goodsData.isFree()) {
                    OrderManager.getInstance().setOrderId(ProHttpClient.goodsData.getGoods().getGoodsId());
                    Intent intent = new Intent(getContext(), ProConfirmOrderActivity.class);
                    intent.putExtra("ProGoodsIntent", ProHttpClient.goodsData);
                    startActivity(intent);
                    return;
                }
                // After the same login and purchase checks as backup, the answer goes straight to
                // the select event: isCodingOp is set, a fixed back flag is written and the event
                // is signalled.
                JNIConstant.isCodingOp = true;
                selectEvent.setBackFlag(0x03000012);
                selectEvent.lockAndSignalAll();
            }
        }

        @Override
        public void onResetClick() {
            if (click.ClickGuard.isRepeatedClick())
                return;
            if (!JNIConstant.A1Diag)
                return;
            if (!AppPrefs.isLoggedIn()) {
                ProHttpClient.pendingLogin = true;
                openActivity(ProLoginActivity.class, false);
            } else {
                // Reset skips the purchase check and sends its own fixed back flag in the same way
                // as import.
                JNIConstant.isCodingOp = true;
                selectEvent.setBackFlag(0x03000011);
                selectEvent.lockAndSignalAll();
            }
        }

        @Override
        public void onHelpClick() {
            openActivity(ProCodingHelpActivity.class, false);
        }
    };

    public void refreshView() {
        if (selectEvent == null)
            return;

        // A button is enabled when its state from the select event is nonzero, with the three
        // buttons mapped to indices 0, 1 and 2.
        binding.firstActionButton.setEnabled(selectEvent.getButtonState(0) != 0);
        binding.secondActionButton.setEnabled(selectEvent.getButtonState(1) != 0);
        binding.thirdActionButton.setEnabled(selectEvent.getButtonState(2) != 0);

        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        GoodsLanguage goodsLanguage = ProHttpClient.goodsLanguage;
        // Product name and image appear only once product text has been loaded.
        if (goodsLanguage != null) {
            binding.goodsName.setText(goodsLanguage.getGoodsName());
            com.bumptech.glide.Glide.with(this).load(ProHttpClient.goodsLanguage.getImage()).into(binding.goodsImage);
        }
        // help information
        if (TextUtils.isEmpty(selectEvent.getHelpTitle()) && TextUtils.isEmpty(selectEvent.getHelpText())) {
            // The help block hides only when both title and text are empty; otherwise each part is
            // shown or hidden on its own, so a title with empty text shows just the title.
            binding.helpLayout.setVisibility(View.GONE);
        } else {
            binding.helpLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(selectEvent.getHelpTitle())) {
                binding.helpTitle.setVisibility(View.GONE);
            } else {
                binding.helpTitle.setVisibility(View.VISIBLE);
                binding.helpTitle.setText(selectEvent.getHelpTitle());
            }
            if (TextUtils.isEmpty(selectEvent.getHelpText())) {
                binding.helpText.setVisibility(View.GONE);
            } else {
                binding.helpText.setVisibility(View.VISIBLE);
                binding.helpText.setText(selectEvent.getHelpText());
            }
        }
        // The adapter and its NoScrollManager are set up on the first refresh; later refreshes
        // swap in the new item list and redraw every row.
        if (adapter == null) {
            adapter = new ProDiagSelectAdapter(selectEvent.getSelectItems());
            binding.itemList.setLayoutManager(new NoScrollManager(getContext()));
            binding.itemList.setAdapter(adapter);
        } else {
            adapter.items = selectEvent.getSelectItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // These registrations are undone in onDestroyView; the current select event is read at
        // once so the screen fills without waiting for the next event.
        CodingDataManager.INSTANCE.addListener(selectListener);
        OrderManager.getInstance().addListener(purchaseListener);
        selectEvent = CDispSelect.getLastEvent();
        refreshView();
    }

    @Override
    public void onCdispEvent(CdispEvent e) {
        // Only select events replace the cached event and redraw; other types are ignored.
        if (e.type == CdispType.SELECT) {
            selectEvent = CDispSelect.getLastEvent();
            refreshView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners added in loadData so the managers stop calling into this fragment
        // once its view is gone.
        OrderManager.getInstance().removeListener(purchaseListener);
        CodingDataManager.INSTANCE.removeListener(selectListener);
    }
}
