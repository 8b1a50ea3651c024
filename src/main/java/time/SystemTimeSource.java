/*
 * TimeSource that reads the system wall clock, in milliseconds since the epoch.
 */
package time;

public class SystemTimeSource implements TimeSource {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
