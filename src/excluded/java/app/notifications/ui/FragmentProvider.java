/*
 * Wraps a fixed Fragment as a no-argument function so that OwnerProvider can use it. invoke
 * returns the same stored instance on every call.
 */
package app.notifications.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import rm.r_2;

public final class FragmentProvider extends r_2<Fragment> implements Function0<Fragment> {

    final Fragment $fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return $fragment;
    }
}
