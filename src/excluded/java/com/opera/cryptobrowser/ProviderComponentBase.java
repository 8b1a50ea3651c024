package com.opera.cryptobrowser;

import dagger.hilt.android.internal.managers.a_2;

public abstract class ProviderComponentBase implements ek.b_2, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, lk.a_2 {
}
