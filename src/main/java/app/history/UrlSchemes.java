package app.history;

public final class UrlSchemes {
    private static final String[] SCHEMES = {"http", "https", "ftp"};

    public static final String[] getSchemes() {
        return SCHEMES;
    }
}
