/*
 * Keeps a read-only list copy of the given objects, in the collection's iteration order.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class ObjectCollection  {
	private final Collection<Object> items;

	public ObjectCollection(Collection<Object> items) {
		this.items = Collections.unmodifiableList(new ArrayList<>(items));
	}
}
