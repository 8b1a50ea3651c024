/*
 * Redeclares poll from Queue with the same signature and adds nothing else.
 */
package app.queue;

public interface PollingQueue<T> extends Queue<T> {
    @Override
    T poll();
}
