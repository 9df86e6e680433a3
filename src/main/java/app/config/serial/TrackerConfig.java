/*
 * Holds a labelled, typed set of tracker entries built from JSON or read from an ObjectInput
 * stream, and written back with write. Each entry is preceded in the stream by its own version
 * number, which selects the field layout the reading constructor expects, while write always emits
 * the newest layout tagged 2. Entries keep a reference to their owning config, and the entry set
 * and all fields are fixed after construction.
 */
package app.config.serial;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.base.VersionedRecord;

import app.ad.sdk.MathUtils;

import app.util.StringDecoder;

public final class TrackerConfig extends VersionedRecord {

  public final Set<Entry> entries;
  public final String label;
  public final String kind;

  /**
   * Stream layout read here: label, kind, entry count, then for each entry a version int followed
   * by its fields; the outer version comes from the caller, not from the stream.
   */
  public TrackerConfig(int version, ObjectInput input) throws IOException {
    super(version);
    label = input.readUTF();
    kind = input.readUTF();
    final int count = input.readInt();
    final HashSet<Entry> set = new HashSet<>();
    for (int i = 0; i < count; i++) {
      set.add(new Entry(input.readInt(), input, this));
    }
    // Duplicate entries under Entry.equals collapse in the HashSet, so the count later written can
    // be smaller than the count read.
    entries = Collections.unmodifiableSet(set);
  }

  /**
   * Builds a version-0 record; a missing label, kind or entry array throws JSONException.
   */
  public TrackerConfig(JSONObject json) throws JSONException {
    super(0);
    this.label = json.getString(
        StringDecoder.decodeWithKey(
            "",
            ""));
    this.kind = json.getString(
        StringDecoder.decodeWithKey(
            "",
            ""));
    final HashSet<Entry> set = new HashSet<>();
    final JSONArray histories = json.getJSONArray(
        StringDecoder.decodeWithKey(
            "",
            ""));
    for (int i = 0; i < histories.length(); i++) {
      set.add(new Entry(histories.getJSONObject(i), this));
    }
    entries = Collections.unmodifiableSet(set);
  }

  @Override public void write(ObjectOutput output) throws IOException {
    output.writeUTF(label);
    output.writeUTF(kind);
    output.writeInt(entries.size());
    for (final Entry entry : entries) {
      // Every entry is tagged 2 because Entry.write always includes weight; for example, an entry
      // read as version 1 is written back as version 2 with weight 0.
      output.writeInt(2);
      entry.write(output);
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || TrackerConfig.class != o.getClass()) return false;
    final TrackerConfig that = (TrackerConfig) o;
    // Equal when label, kind and entry sets all match; entry order does not matter.
    return !Objects.equals(label, that.label) || !Objects.equals(kind, that.kind)
        || !Objects.equals(entries, that.entries) ? false : true;
  }

  @Override public int hashCode() {
    return Objects.hash(label, kind, entries);
  }

  public static class Entry extends VersionedRecord {

    public final long timestamp;
    public final String url;
    public final String text;
    public final int priority;
    public final float ratio;
    public final int delay;
    public final int limit;
    public final int interval;
    public final boolean enabled;
    public final double weight;
    public final boolean active;
    public final TrackerConfig owner;

    /**
     * Version 0 streams carry two extra ints after interval, which are read and discarded;
     * versions below 2 carry no weight, so weight becomes 0. For example, version 1 reads
     * interval, enabled and active with no double between them.
     */
    public Entry(int version, ObjectInput input, TrackerConfig owner) throws IOException {
      super(version);
      this.owner = owner;
      timestamp = input.readLong();
      url = input.readUTF();
      text = input.readUTF();
      priority = input.readInt();
      ratio = input.readFloat();
      delay = input.readInt();
      limit = input.readInt();
      interval = input.readInt();
      if (version == 0) {
        input.readInt();
        input.readInt();
      }
      enabled = input.readBoolean();
      weight = version < 2 ? 0 : input.readDouble();
      active = input.readBoolean();
    }

    /**
     * Always builds a version-2 entry; the keys for timestamp, url, text and priority are required
     * and throw JSONException if absent, while the others fall back to defaults.
     */
    public Entry(JSONObject item, TrackerConfig owner) throws JSONException {
      super(2);
      this.owner = owner;
      timestamp = MathUtils.atLeast(
          item.getLong(StringDecoder.decodeWithKey(
              "", "")),
          0L);
      url = item.getString(StringDecoder.decodeWithKey(
          "",
          ""));
      text = item.getString(StringDecoder.decodeWithKey(
          "",
          ""));
      priority = item.getInt(StringDecoder.decodeWithKey(
          "",
          ""));
      ratio = MathUtils.clamp(
          (float)
              item.optDouble(StringDecoder.decodeWithKey(
                  "",
                  ""), 0.0), 0.0F, 1.0F);
      active = item.optBoolean(StringDecoder.decodeWithKey(
          "",
          ""), false);
      delay =
          MathUtils.atLeast(
              item.optInt(
                  StringDecoder.decodeWithKey(
                      "",
                      ""),
                  0),
              0);
      limit =
          MathUtils.atLeast(
              item.optInt(
                  StringDecoder.decodeWithKey(
                      "",
                      ""),
                  0),
              0);
      // Passes 30 both as the optInt default and as the MathUtils.atLeast bound.
      interval = MathUtils.atLeast(
          item.optInt(
              StringDecoder.decodeWithKey(
                  "",
                  ""),
              30),
          30);
      int x = item.optInt(StringDecoder.decodeWithKey(
          "",
          ""), 0);
      // Only exactly 1 enables the entry; any other value, such as 2 or -1, is coerced to 0 and
      // leaves it disabled.
      if (x != 1 && x != 0) x = 0;
      enabled = x == 1;
      weight = MathUtils.max(item.optDouble(StringDecoder.decodeWithKey(
          "",
          ""), 0.0), 0.0);
    }

    /**
     * Field order must match the version-2 branch of the reading constructor, which reads weight
     * between enabled and active.
     */
    @Override public void write(ObjectOutput output) throws IOException {
      output.writeLong(timestamp);
      output.writeUTF(url);
      output.writeUTF(text);
      output.writeInt(priority);
      output.writeFloat(ratio);
      output.writeInt(delay);
      output.writeInt(limit);
      output.writeInt(interval);
      output.writeBoolean(enabled);
      output.writeDouble(weight);
      output.writeBoolean(active);
    }

    /**
     * Compares nine fields; weight, active and owner are not compared, and hashCode uses the same
     * nine fields so equal entries hash alike.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || Entry.class != o.getClass()) return false;
      final Entry entry = (Entry) o;
      return timestamp
          != entry.timestamp
          || priority != entry.priority
          || Float.compare(entry.ratio, ratio) != 0
          || delay != entry.delay
          || limit != entry.limit
          || interval != entry.interval
          || enabled != entry.enabled
          || !Objects.equals(url, entry.url)
          || !Objects.equals(text, entry.text) ? false : true;
    }

    /**
     * Leaving owner out also keeps hashing from recursing into TrackerConfig.hashCode, which
     * hashes the entry set.
     */
    @Override public int hashCode() {
      return Objects.hash(timestamp, url, text, priority, ratio, delay, limit, interval, enabled);
    }

    @Override public String toString() {
      final String KEY_1 = StringDecoder.decodeWithKey(
          "", "");
      final String KEY_2 = StringDecoder.decodeWithKey(
          "", "");
      return KEY_1 + timestamp + KEY_2 + url + "'" + StringDecoder.decodeWithKey("", "") + text + "'"
          + StringDecoder.decodeWithKey("", "") + priority + "'"
          + StringDecoder.decodeWithKey("", "") + ratio + "'"
          + StringDecoder.decodeWithKey("", "") + delay + "'"
          + StringDecoder.decodeWithKey("", "") + limit + "'"
          + StringDecoder.decodeWithKey("", "") + interval + "'"
          + StringDecoder.decodeWithKey("", "") + enabled + "'" + '}';
    }
  }
}
