/*
 * Holds string key-value pairs as a read-only HashMap copy of the map given at construction.
 */
package app.di;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class MapProperties implements Properties {
	private final Map<String, String> values;

	MapProperties(Map<String, String> values) {
		this.values = Collections.unmodifiableMap(new HashMap<>(values));
	}
}
