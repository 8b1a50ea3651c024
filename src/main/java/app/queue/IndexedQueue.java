/*
 * Extends Queue with slot, which maps an int to an int.
 */
package app.queue;

public interface IndexedQueue<T> extends Queue<T> {
    int slot(int x);
}
