/*
 * Empty abstract type combining ek.g_2 and lk.a_2 into one supertype.
 */
package com.opera.cryptobrowser;

import lk.a_2;

public abstract class ViewModelComponentBase implements ek.g_2, a_2 {
}
