package com.opera.cryptobrowser;

import lk.a_2;

public abstract class ActivityStateBase implements ek.f_2, ik.d_2.b_2, a_2 {
}
