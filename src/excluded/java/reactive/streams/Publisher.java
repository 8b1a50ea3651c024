package reactive.streams;

/**
 * Source that delivers its signals to a {@link Subscriber}.
 */
public interface Publisher {

    /**
     * Hands the given subscriber the signals of this source.
     */
    void subscribe(Subscriber s);

}
