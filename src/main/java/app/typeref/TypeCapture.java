package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/**
 * A simple helper class to capture parameters and convert them into a type.
 */
public class TypeCapture<T> {
  final Type type;
  final Class<? super T> rawType;
  final int hash;

  @SuppressWarnings({"unchecked", "rawtypes"})
  protected TypeCapture() {
    // Must be created through a subclass that fixes T, e.g. new TypeCapture<List<String>>() {}.
    // Only the first type argument of the direct superclass is read.
    this.type = extractSuperTypeArgument(getClass());
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    // The hash is computed once; type never changes after construction, so equals and hashCode
    // stay consistent.
    this.hash = type.hashCode();
  }

  static Type extractSuperTypeArgument(Class<?> subclass) {
    Type superType = subclass.getGenericSuperclass();
    // A raw subclass has a plain Class as its superclass, with no type argument to read.
    if (superType instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    return $Gson$Types.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
  }

  @Override
  public final boolean equals(Object o) {
    // Compares only the captured types, not the subclasses, so of(String.class) equals new
    // TypeCapture<String>() {}.
    return (o instanceof TypeCapture) && $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
  }

  TypeCapture(Type type) {
    this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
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
    return $Gson$Types.typeToString(type);
  }
}
