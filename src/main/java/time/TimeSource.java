package time;

/**
 * Source of the current time in epoch milliseconds.
 */
public interface TimeSource {
    /**
     * @return milliseconds since epoch at this time (UTC)
     */
    long now();
}
