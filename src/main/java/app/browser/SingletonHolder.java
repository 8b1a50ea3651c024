/*
 * A stateless singleton whose only member is its shared INSTANCE.
 */
package app.browser;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
