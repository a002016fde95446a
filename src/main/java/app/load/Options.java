/*
 * Holds a map from Option keys to their values and serves as a cache Key. The disk-cache digest is
 * fed each stored option with its value in map order, and equality and hash come from the map, so
 * two Options with the same entries are equal.
 */
package app.load;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public final class Options implements Key {
  private final androidx.collection.ArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  private static <T> void updateDigest(
          Option<T> option, Object value, MessageDigest messageDigest) {
    // The unchecked cast lets each Option write its own typed value into the digest; set pairs an
    // Option<T> with a T.
    option.update((T) value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateDigest(key, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // An option that was never set yields its default value; an option that was set to null yields
    // null, because containsKey is checked first.
    return values.containsKey(option)
            ? (T) values.get(option)
            : option.getDefaultValue();
  }

  public void putAll(Options other) {
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
