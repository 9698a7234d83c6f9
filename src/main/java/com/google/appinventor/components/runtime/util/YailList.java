package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list type that blocks pass and events carry.
 */
public class YailList extends ArrayList<Object> {
  public YailList() {
  }

  public YailList(Collection<?> items) {
    // Copies the items in their iteration order.
    super(items);
  }

  public static YailList makeList(Collection<?> items) {
    // Same as the constructor: a new list holding a copy of the items.
    return new YailList(items);
  }
}
