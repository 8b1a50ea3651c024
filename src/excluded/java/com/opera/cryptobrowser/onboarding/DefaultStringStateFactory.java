/*
 * Factory that WelcomeScreen passes to RememberSaveableKt.b; its single INSTANCE builds the shared
 * string state through SnapshotStateKt.h, with null as the first argument.
 */
package com.opera.cryptobrowser.onboarding;

import g1.MutableState;
import g1.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

final class DefaultStringStateFactory extends rm.Lambda<MutableState<String>> implements Function0<MutableState<String>> {
    public static final DefaultStringStateFactory INSTANCE = new DefaultStringStateFactory();

    DefaultStringStateFactory() {
        super(0);
    }

    @Override
    public final MutableState<String> invoke() {
        return SnapshotStateKt.h(null, null, 2, null);
    }
}
