/*
 * Callback that is given a Registrar of any self type and can register handlers into it.
 */
package beltetia;

import androidx.annotation.NonNull;

public interface Visitor {
    void accept(@NonNull Registrar<?> registrar);
}
