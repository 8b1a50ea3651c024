/*
 * Maps ControlStatus to its constant name and back so it can be stored as text; fromName throws
 * IllegalArgumentException for an unknown name.
 */
package app.browser;

import app.download.ControlStatus;

import kotlin.jvm.internal.Intrinsics;

public final class EnumConverter {
    public final ControlStatus fromName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return ControlStatus.valueOf(value);
    }

    public final String enumName(ControlStatus value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.name();
    }
}
