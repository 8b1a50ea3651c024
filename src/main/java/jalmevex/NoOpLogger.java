/*
 * Package-private Logger whose only member is a public no-argument constructor; LogHolder starts
 * with an instance of it.
 */
package jalmevex;

final class NoOpLogger implements Logger {
    public NoOpLogger() {
    }
}
