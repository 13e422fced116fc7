/*
 * Wraps a PropertyStore with typed getters and setters for a sound configuration, a skin name, a
 * scale factor and a filter list. Setters put values straight into the store. getSkinName and
 * getScale only substitute a default value. getSoundConfig and getFilters build a default list
 * when their key holds nothing and put it back, so the next read finds the stored list. Both of
 * those getters cast whatever sits under their key, so other writers must store a PropertyList
 * there.
 */
package app.settings;

import properties.PropertyList;
import properties.PropertyStore;
import properties.FloatValue;
import properties.Marker;
import properties.SettingKey;

import owners.StoreOwner;

import sound.SoundConfig;
import sound.SoundMode;

import filters.FilterConfig;

/**
 * Typed accessors over a {@link PropertyStore}. Missing entries are
 * filled with defaults and written back on read.
 */
public class Preferences implements StoreOwner {

    /** Value returned by {@link #getSkinName()} when no name is stored. */
    public static final String DEFAULT_SIZE_TAG = "S";

    public static final String DEFAULT_MODE_TAG = "D";

    /**
     * Backing store handed out by getStore, so outside holders see and change the same entries
     * every accessor here reads and writes.
     */
    private final PropertyStore store;

    public Preferences(PropertyStore store) {
        this.store = store;
    }

    /** Creates a wrapper over a new, empty store. */
    public Preferences() {
        this(new PropertyStore());
    }

    @Override
    public PropertyStore getStore() {
        return store;
    }

    // ── Sound configuration ──────────────────────────────────────

    public void setSoundConfig(SoundConfig config) {
        // A null config leaves list null and stores null under the key; otherwise each float of
        // config.values becomes one FloatValue, in order.
        PropertyList list = null;
        if (config != null) {
            list = new PropertyList();
            list.items.clear();
            for (float v : config.values) {
                list.add(new FloatValue(v));
            }
        }
        store.put(SettingKey.SOUND_CONFIG, list);
    }

    public SoundConfig getSoundConfig() {
        PropertyList list = (PropertyList) store.get(SettingKey.SOUND_CONFIG);
        if (list == null) {
            // Default of three PRIMARY markers, stored before conversion so later reads and other
            // holders of the store see the same list.
            list = new PropertyList();
            list.add(Marker.PRIMARY);
            list.add(Marker.PRIMARY);
            list.add(Marker.PRIMARY);
            store.put(SettingKey.SOUND_CONFIG, list);
        }
        // The mode is always SoundMode.DEFAULT; only the float values come from the stored list.
        return new SoundConfig(list.toFloatArray(), SoundMode.DEFAULT);
    }

    // ── Skin name ────────────────────────────────────────────────

    public void setSkinName(String name) {
        store.putString(SettingKey.SKIN_NAME, name);
    }

    public String getSkinName() {
        String name = store.getString(SettingKey.SKIN_NAME);
        // A missing name yields DEFAULT_SIZE_TAG, and the store is left unchanged.
        return name != null ? name : DEFAULT_SIZE_TAG;
    }

    // ── Scale factor ─────────────────────────────────────────────

    public void setScale(float scale) {
        store.putFloat(SettingKey.SCALE, scale);
    }

    public float getScale() {
        // 1.0F is passed to the store as the fallback for a missing scale.
        return store.getFloat(SettingKey.SCALE, 1.0F);
    }

    // ── Filter configuration ─────────────────────────────────────

    public void setFilters(PropertyList config) {
        // The conditional evaluates to config in both branches, so a null argument is stored as
        // null.
        PropertyList copy = config != null ? config : null;
        store.put(SettingKey.FILTERS, copy);
    }

    public FilterConfig getFilters() {
        PropertyList raw = (PropertyList) store.get(SettingKey.FILTERS);
        if (raw == null) {
            // Default of a single SECONDARY marker, stored back like the sound default.
            raw = new PropertyList();
            raw.add(Marker.SECONDARY);
            store.put(SettingKey.FILTERS, raw);
        }
        // The stored list is wrapped as the single element of a new list
        PropertyList wrapper = new PropertyList();
        // The wrapper always has exactly one element, the stored or default list.
        wrapper.add(raw);
        return new FilterConfig(wrapper, 0);
    }
}
