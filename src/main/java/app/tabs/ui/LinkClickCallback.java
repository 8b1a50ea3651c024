/*
 * One-argument callback singleton whose handler ignores the link string; invoke casts the argument
 * to String, so a non-String value throws ClassCastException.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LinkClickCallback extends Lambda implements Function1 {
    public final static LinkClickCallback INSTANCE = new LinkClickCallback();

    public final void onLinkClick(String it) {
    }

    LinkClickCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onLinkClick((String) p1);
        return Unit.INSTANCE;
    }
}
