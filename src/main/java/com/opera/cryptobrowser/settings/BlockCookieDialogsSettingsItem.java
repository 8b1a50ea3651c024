/*
 * Settings entry that shows the block-cookie-dialogs title and hosts a fresh
 * BlockCookieDialogsSettingsFragment inside a SettingsContainerView.
 */
package com.opera.cryptobrowser.settings;

import kotlin.jvm.internal.Intrinsics;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.R;

public final class BlockCookieDialogsSettingsItem extends SettingsContainerView {

    public BlockCookieDialogsSettingsItem(final BaseActivity activity) {
        super(activity, R.string.settingsBlockCookieDialogs, new BlockCookieDialogsSettingsFragment());
        // Java requires the super call first, so this null check on activity runs only after the
        // constructor has already passed it on.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
