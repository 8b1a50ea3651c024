/*
 * Supplies an Observable of T through its single source method.
 */
package app.queue;

import reactive.Observable;

public interface ObservableProvider<T> {
    Observable<T> source();
}
