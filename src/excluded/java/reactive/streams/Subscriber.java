package reactive.streams;

import disposables.Disposable;

/**
 * Receives the subscription, an error or the completion signal from a source.
 */
public interface Subscriber {

    /**
     * Receives the Disposable handle for this subscription.
     */
    void onSubscribe(Disposable s);

    void onError(Throwable t);

    void onComplete();

}
