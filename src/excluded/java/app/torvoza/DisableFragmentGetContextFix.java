/*
 * Reads an optional Boolean flag bound through FlagBinder to decide whether the fragment context
 * fix is disabled. At most one bound value is allowed.
 */
package app.torvoza;

import android.content.Context;

import binding.FlagBinder;

import java.util.Set;

import checks.Preconditions;

public final class DisableFragmentGetContextFix {

    public interface DisableFragmentFlag {
        Set<Boolean> flags();
    }

    public static boolean isFragmentContextFixDisabled(Context context) {
        DisableFragmentFlag disableFragmentFlag = FlagBinder.bind(context, DisableFragmentFlag.class);
        Set<Boolean> flags = disableFragmentFlag.flags();
        // Sizes 0 and 1 pass this check; two or more bound values fail it.
        Preconditions.checkArgument(flags.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // With no flag bound, the result is true, so the fix counts as disabled by default.
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }
}
