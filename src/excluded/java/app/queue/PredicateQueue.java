/*
 * Extends BaseQueue with accepts, a boolean test on a single element.
 */
package app.queue;

import reactive.BaseQueue;

public interface PredicateQueue<T> extends BaseQueue<T> {
    boolean accepts(T t);
}
