/*
 * Marks a class-keyed registry; its builder gathers instances and providers in two maps and turns
 * them into an IdentityRegistry.
 */
package app.di;

import java.util.HashMap;
import java.util.Map;

public interface Registry {
	final class RegistryBuilder {
		private final Map<Class, Object> instances = new HashMap<>();
		private final Map<Class, Object> providers = new HashMap<>();

		public Registry build() {
			// Each build copies the maps, so the builder can keep changing afterwards.
			return new IdentityRegistry(instances, providers);
		}
	}
}
