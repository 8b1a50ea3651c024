/*
 * Declares a single-method source of values of type T, read through get.
 */
package app.delegate;

public interface Supplier<T> {
	public T get();
}
