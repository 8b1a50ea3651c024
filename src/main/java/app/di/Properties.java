/*
 * Marks a property source; its builder collects string pairs in a synchronized map and snapshots
 * them into MapProperties.
 */
package app.di;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface Properties {
	final class PropertiesBuilder {
		private final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());

		public Properties build() {
			return new MapProperties(values);
		}
	}
}
