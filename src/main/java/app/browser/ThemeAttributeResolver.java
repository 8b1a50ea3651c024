package app.browser;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeAttributeResolver {
    public static final ThemeAttributeResolver INSTANCE = new ThemeAttributeResolver();

    private ThemeAttributeResolver() {
    }

    // Returns the attribute itself if the theme resolves it to a resource, otherwise the fallback.
    public final int resolveThemeAttr(Context context, int attr, int fallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed. resourceId stays 0 when the attribute is
        // not in the theme or resolves to a plain value rather than a resource.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId == 0) {
            return fallback;
        }
        return attr;
    }
}
