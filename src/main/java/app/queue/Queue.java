/*
 * A minimal queue contract: offer adds and reports success, poll removes, clear empties.
 */
package app.queue;

public interface Queue<T> {
    void clear();
    boolean isEmpty();
    boolean offer(T t);
    T poll();
}
