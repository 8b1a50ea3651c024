/*
 * Connects a ClipboardMonitor to the UI: it shows toasts for clipboard status changes and paste
 * outcomes, and it hooks copy, cut and paste entries in text-selection action modes. Copy and cut
 * clicks reset the monitor, and paste clicks tell it a paste happened. Through the two
 * function-reference listeners it passes in, the monitor calls back into this class. As a
 * lifecycle observer, it resumes the monitor in onResume and stops it in onStop, so it must be
 * registered with a lifecycle for monitoring to run.
 */
package com.opera.cryptobrowser.uiModels;

import android.content.Context;
import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.opera.cryptobrowser.R;

import app.history.ClipboardMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class PasteProtectorViewModel implements DefaultLifecycleObserver {

    private final Context context;

    private final ClipboardMonitor protector;

    public PasteProtectorViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The listeners hold this instance as their receiver and route monitor callbacks back into
        // the private handlers below.
        this.protector = new ClipboardMonitor(context, new ProtectionStatusListener(this), new PastedListener(this));
    }

    private final void pasteProtectionStatusChanged(ClipboardMonitor.ClipStatus status) {
        switch (status) {
            case WALLET_ADDRESS:
                // A wallet address copy gets a short toast (0 is Toast.LENGTH_SHORT); any other
                // status gets a long one.
                Toast.makeText(this.context, R.string.paste_protection_wallet_number_copied, 0).show();
                return;
            default:
                Toast.makeText(this.context, R.string.paste_protection_data_modified, 1).show();
                return;
        }
    }

    private final void pasted(boolean isWallet) {
        // Duration 1 is Toast.LENGTH_LONG; the message depends on whether the pasted text counted
        // as a wallet number.
        Toast.makeText(this.context, isWallet ? R.string.paste_protection_wallet_number_pasted : R.string.paste_protection_modified_wallet_number_pasted, 1).show();
    }

    /**
     * Menu items are recognised by comparing their titles with the platform's localised strings,
     * so only items titled exactly like the system copy, copy URL, cut, paste or
     * paste-as-plain-text actions get a listener.
     */
    public final void attachToActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        int size = mode.getMenu().size();
        for (int i = 0; i < size; i++) {
            MenuItem item = mode.getMenu().getItem(i);
            if (Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.copy)) || Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.copyUrl)) || Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.cut))) {
                PasteProtectorViewModel viewModel = this;
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override // android.view.MenuItem.OnMenuItemClickListener
                    public final boolean onMenuItemClick(MenuItem it) {
                        return PasteProtectorViewModel.onCopyItemClicked(viewModel, it);
                    }
                });
            } else if (Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.paste)) || Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.paste_as_plain_text))) {
                PasteProtectorViewModel viewModel = this;
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override // android.view.MenuItem.OnMenuItemClickListener
                    public final boolean onMenuItemClick(MenuItem it) {
                        return PasteProtectorViewModel.onPasteItemClicked(viewModel, it);
                    }
                });
            }
        }
    }

    /**
     * Unlike attachToActionMode, this hooks only copy, copy URL and cut; paste items keep whatever
     * listener they already had.
     */
    public final void protectSelection(String selection, ActionMode mode) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        Intrinsics.checkNotNullParameter(mode, "mode");
        int size = mode.getMenu().size();
        for (int i = 0; i < size; i++) {
            MenuItem item = mode.getMenu().getItem(i);
            if (Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.copy)) || Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.copyUrl)) || Intrinsics.areEqual(item.getTitle(), this.context.getResources().getString(android.R.string.cut))) {
                PasteProtectorViewModel viewModel = this;
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override // android.view.MenuItem.OnMenuItemClickListener
                    public final boolean onMenuItemClick(MenuItem it) {
                        return PasteProtectorViewModel.onCutItemClicked(viewModel, it);
                    }
                });
            }
        }
    }

    public static final void notifyStatusChanged(PasteProtectorViewModel p0, ClipboardMonitor.ClipStatus p1) {
        p0.pasteProtectionStatusChanged(p1);
    }

    public static final void notifyPasted(PasteProtectorViewModel p0, boolean p1) {
        p0.pasted(p1);
    }

    /**
     * Returning false lets the menu item's normal action still run after the monitor is reset.
     */
    private static final boolean onCopyItemClicked(PasteProtectorViewModel viewModel, MenuItem it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");

        viewModel.protector.reset();
        return false;
    }

    /**
     * Also returns false, so the paste still happens after the monitor is told about it.
     */
    private static final boolean onPasteItemClicked(PasteProtectorViewModel viewModel, MenuItem it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.protector.reportPasteAvailable();
        return false;
    }

    /**
     * Same as the copy handler: resets the monitor and lets the cut proceed.
     */
    private static final boolean onCutItemClicked(PasteProtectorViewModel viewModel, MenuItem it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.protector.reset();
        return false;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.protector.resume();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.protector.stop();
    }
}
