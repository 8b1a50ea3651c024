/*
 * Receives values one at a time through onNext, and a completion signal through onComplete.
 */
package reactive.streams;

public interface Emitter<T> {

    void onNext(T t);

    void onComplete();

}
