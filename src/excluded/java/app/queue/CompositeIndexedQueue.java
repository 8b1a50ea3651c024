/*
 * Joins IndexedQueue and Sized into one type and adds no members of its own.
 */
package app.queue;

import streams.Sized;

public interface CompositeIndexedQueue<T> extends IndexedQueue<T>, Sized {
}
