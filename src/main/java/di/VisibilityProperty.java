/*
 * Observable boolean holder whose change hook forwards a new value to its VisibilityController,
 * but only when it differs from the old one.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class VisibilityProperty extends ObservableProperty {
    final di.VisibilityController visibilityController;

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        boolean visible = (boolean) newValue;
        // Both values are unboxed and compared, so writing true over true or false over false is
        // ignored, and repeated setVisible(true) calls dispatch once.
        if ((boolean) oldValue != visible) {
            di.VisibilityController.setVisibleFromCallback(this.visibilityController, visible);
        }
    }

    public VisibilityProperty(Object initialValue, VisibilityController controller) {
        super(initialValue);
        this.visibilityController = controller;
    }

}
