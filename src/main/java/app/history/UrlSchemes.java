package app.history;

public final class UrlSchemes {
    private static final String[] SCHEMES = {"http", "https", "ftp"};
    /** Kotlin callers name it as a member: {@code UrlSchemes.schemes}. */
    public static final String[] schemes = SCHEMES;

    /**
     * Returns the shared array itself, so writes to it change what every caller sees.
     */
    public static final String[] getSchemes() {
        return SCHEMES;
    }
}
