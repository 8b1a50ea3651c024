/*
 * Registration interface with a self-typed T so register calls can be chained; a handler written
 * for any supertype of the class may be registered for it.
 */
package beltetia;

import androidx.annotation.NonNull;

import typedhandlers.TypeHandler;

public interface Registrar<T extends Registrar<T>> {
    @NonNull
    <U> T register(@NonNull Class<U> cls, @NonNull TypeHandler<? super U> handler);
}
