/*
 * Combines several Properties into one, keeping a read-only snapshot so later changes to the
 * passed collection do not show here.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class CompositeProperties implements Properties {
	private final Collection<Properties> children;

	public CompositeProperties(Collection<Properties> children) {
		this.children = Collections.unmodifiableList(new ArrayList<>(children));
	}
}
