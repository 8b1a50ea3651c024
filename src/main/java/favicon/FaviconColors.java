/*
 * Keeps seven colour values from which FaviconFactory picks one by host hash. getColors returns
 * the array itself, not a copy.
 */
package favicon;

public final class FaviconColors {

    private static final Long[] COLORS = {
            Long.valueOf(4283763644L), Long.valueOf(4291957133L), Long.valueOf(4278213784L), Long.valueOf(4288564735L), Long.valueOf(4278238418L), Long.valueOf(4279996925L), Long.valueOf(4282928122L)
    };

    public static final Long[] getColors() {
        return COLORS;
    }
}
