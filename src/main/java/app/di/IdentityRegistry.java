/*
 * Stores class-keyed instance and provider maps, each copied into an IdentityHashMap and wrapped
 * read-only, so keys are matched by reference rather than equals.
 */
package app.di;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

final class IdentityRegistry implements Registry {
	private final Map<Class, Object> instances;
	private final Map<Class, Object> providers;

	public IdentityRegistry(Map<Class, Object> instances, Map<Class, Object> providers) {
		// Copying first means entries added to the builder maps after build are not seen.
		this.instances = Collections.unmodifiableMap(new IdentityHashMap<>(instances));
		this.providers = Collections.unmodifiableMap(new IdentityHashMap<>(providers));
	}
}
