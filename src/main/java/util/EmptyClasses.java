/*
 * Returns Collections.emptyList on every call, which is shared and immutable.
 */
package util;

import java.util.Collections;
import java.util.List;

public final class EmptyClasses implements Marker {
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
