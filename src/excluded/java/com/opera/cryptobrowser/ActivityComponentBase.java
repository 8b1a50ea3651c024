/*
 * Empty abstract type that combines ActivityEntryPoint, AppAccessors and lk.a_2 into one
 * supertype.
 */
package com.opera.cryptobrowser;

import lk.a_2;

public abstract class ActivityComponentBase implements ActivityEntryPoint, AppAccessors, a_2 {
}
