/*
 * Empty abstract type combining the tab action, tabs view injector, ek.e_2 and lk.a_2 interfaces.
 */
package com.opera.cryptobrowser;

import app.tabs.ui.TabActionListener;
import app.tabs.ui.TabsViewInjector;

import lk.a_2;

public abstract class NotificationComponentBase implements TabActionListener, TabsViewInjector, ek.e_2, a_2 {
}
