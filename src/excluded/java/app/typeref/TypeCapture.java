package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ue.b_2;

/**
 * A simple helper class to capture parameters and convert them into a type.
 */
public class TypeCapture<T> {
  final Type type;
  final Class<? super T> rawType;
  final int hash;

  @SuppressWarnings({"unchecked", "rawtypes"})
  protected TypeCapture() {
    this.type = extractSuperTypeArgument(getClass());
    this.rawType = (Class<? super T>) b_2.k(type);
    this.hash = type.hashCode();
  }

  static Type extractSuperTypeArgument(Class<?> subclass) {
    Type superType = subclass.getGenericSuperclass();
    if (superType instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    return b_2.b(((ParameterizedType) superType).getActualTypeArguments()[0]);
  }

  @Override
  public final boolean equals(Object o) {
    return (o instanceof TypeCapture) && b_2.f(type, ((TypeCapture<?>) o).type);
  }

  TypeCapture(Type type) {
    this.type = b_2.b(ue.a_2.b(type));
    this.rawType = (Class<? super T>) b_2.k(this.type);
    this.hash = this.type.hashCode();
  }

  /** Returns a {@code TypeCapture} of the specified class. */
  public static <T> TypeCapture<T> of(Class<T> type) {
    return new TypeCapture<T>(type);
  }

  /** Returns a {@code TypeCapture} of the specified type. */
  public static TypeCapture<?> ofType(Type type) {
    return new TypeCapture<>(type);
  }

  /**
   * Returns the raw (non-generic) type for this type token.
   */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /**
   * Gets underlying {@code Type} instance.
   */
  public final Type getType() {
    return type;
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final String toString() {
    return b_2.u(type);
  }
}
