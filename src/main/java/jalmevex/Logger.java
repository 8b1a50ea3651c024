/*
 * Interface with no methods; NoOpLogger implements it, and LogHolder uses it as its field type.
 */
package jalmevex;

public interface Logger {
}
