package com.opera.cryptobrowser.settings;

import kotlinsupport.Intrinsics;

import com.opera.cryptobrowser.BaseActivity2;
import com.opera.cryptobrowser.R;

public final class BlockCookieDialogsSettingsItem extends SettingsContainerView {

    public BlockCookieDialogsSettingsItem(final BaseActivity2 activity) {
        super(activity, R.string.settingsBlockCookieDialogs, new BlockCookieDialogsSettingsFragment());
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
