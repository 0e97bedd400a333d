package me.galmelix.onepicture;

import java.util.HashMap;

/**
 * One process-wide instance, created by the static initializer when the class loads.
 */
public final class ObjectCache {
  public static ObjectCache instance = null;
  /**
   * Not synchronized: use it from one thread or lock externally. get returns null both for missing
   * keys and for stored nulls.
   */
  private static HashMap<String, Object> cache = null;

  public final Object get(String key) {
    c.d.b.g.b(key, "key");
    return cache.get(key);
  }

  public final void put(String key, Object value) {
    c.d.b.g.b(key, "key");
    cache.put(key, value);
  }

  private ObjectCache() {
    instance = (ObjectCache) this;
    cache = new HashMap();
  }

  static {
    new ObjectCache();
  }
}
