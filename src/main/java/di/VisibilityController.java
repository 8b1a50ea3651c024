/*
 * Keeps a visibility flag in an observable delegate: setVisible writes it, isVisible reads it, and
 * a change of value makes the delegate call back into the inherited dispatchVisibility. The flag
 * starts false, and writing the value it already holds dispatches nothing.
 */
package di;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class VisibilityController extends UiCoordinator.Visibility.Base {
    /**
     * This single property reference for isVisible is passed to the delegate on each read and
     * write.
     */
    static final KProperty<Object>[] visibilityProperties =
            new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    VisibilityController.class,
                    "isVisible", "isVisible()Z", 0
            ))};

    private final ReadWriteProperty visibleDelegate;

    public static final int DEFAULT_FLAGS = 8;

    public VisibilityController() {
        Delegates delegates = Delegates.INSTANCE;
        Boolean initialValue = false;
        // The delegate keeps a reference back to this controller so that its change hook can
        // dispatch through it.
        this.visibleDelegate = new di.VisibilityProperty(initialValue, this);
    }

    /**
     * VisibilityProperty's change hook calls this; it forwards the new value unchanged.
     */
    public static final void setVisibleFromCallback(VisibilityController controller, boolean visible) {
        controller.dispatchVisibility(visible);
    }


    public void setVisible(boolean visible) {
        this.visibleDelegate.setValue(this, visibilityProperties[0], visible);
    }

    @Override
    public boolean isVisible() {
        return (boolean) this.visibleDelegate.getValue(this, visibilityProperties[0]);
    }

}
