/*
 * Joins IndexedQueue and Disposable into one type and adds no members of its own.
 */
package app.queue;

import disposables.Disposable;

public interface CompositeQueue<T> extends IndexedQueue<T>, Disposable {
}
