/*
 * Five named backpressure modes, declared as bare constants with no fields.
 */
package reactive.streams;

public enum BackpressureStrategy {
    MISSING, ERROR, BUFFER, DROP, LATEST;
}
