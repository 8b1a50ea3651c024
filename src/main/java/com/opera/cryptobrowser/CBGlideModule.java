/*
 * Empty AppGlideModule subclass that adds no options or components beyond Glide's defaults.
 */
package com.opera.cryptobrowser;

import com.bumptech.glide.module.AppGlideModule;

public final class CBGlideModule extends AppGlideModule {
}
