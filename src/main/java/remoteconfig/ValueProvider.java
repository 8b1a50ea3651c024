/*
 * Declares a single no-argument getValue method returning an int.
 */
package remoteconfig;

public interface ValueProvider {
    int getValue();
}
