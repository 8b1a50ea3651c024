/*
 * Holds one Registry in a final field set once at construction.
 */
package app.di;

public class ComponentHolder  {
	private final Registry registry;

	public ComponentHolder(Registry registry) {
		this.registry = registry;
	}
}
