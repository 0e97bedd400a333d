/*
 * Process-wide, string-keyed object store backed by a static HashMap. The static initializer runs
 * the private constructor once, which publishes the instance and creates the map.
 */
package me.galmelix.onepicture;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectCache {
  public static ObjectCache instance = null;
  private static HashMap<String, Object> cache = null;

  public final Object get(String key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    // Returns null for a key that was never put.
    return cache.get(key);
  }

  public final void put(String key, Object value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    cache.put(key, value);
  }

  private ObjectCache() {
    instance = this;
    cache = new HashMap<>();
  }

  static {
    // Runs when the class loads, so instance and cache are set before any get or put can run.
    new ObjectCache();
  }
}
