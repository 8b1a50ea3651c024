/*
 * Function1 that ignores its argument and always returns null. A single shared INSTANCE is exposed
 * for reuse.
 */
package app.notifications.ui;

import kotlin.jvm.functions.Function1;

import rm.r_2;

public final class NullItemMapper extends r_2 implements Function1 {

    public static final NullItemMapper INSTANCE = new NullItemMapper();

    @Override
    public final Void invoke(Object it) {
        return null;
    }

    public NullItemMapper() {
        super(1);
    }
}
