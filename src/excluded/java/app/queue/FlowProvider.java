/*
 * Supplies a Flowable of T through its single flow method.
 */
package app.queue;

import reactive.Flowable;

public interface FlowProvider<T> {
    Flowable<T> flow();
}
