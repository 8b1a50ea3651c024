/*
 * Holds a logger field preset to a NoOpLogger; clear and setLevel have empty bodies and leave that
 * field unchanged.
 */
package jalmevex;

public final class LogHolder {
    private static volatile Logger logger = new NoOpLogger();

    public static void clear() {
    }

    public static void setLevel(int i) {
    }
}
