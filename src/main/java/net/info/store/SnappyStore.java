package net.info.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The app's persistent key-value store, kept in the SharedPreferences file of the given name, so
 * values survive a restart. Strings are stored as they are, other objects as JSON (fastjson, by
 * their getters and setters) and read back into the requested class.
 */
public class SnappyStore {

    private final SharedPreferences prefs;

    public SnappyStore(Context context, String name) {
        this.prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        prefs.edit().putString(key, text).apply();
    }

    /**
     * The value stored under key as an instance of type, or null when absent or unreadable.
     */
    public <T> T get(String key, Class<T> type) {
        String text = readString(key);
        if (text == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(text);
        }
        try {
            return JSON.parseObject(text, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stored text (JSON for objects), or null when absent.
     */
    public String getString(String key) {
        return readString(key);
    }

    public String getString(String key, String defValue) {
        String text = readString(key);
        return text == null ? defValue : text;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    private String readString(String key) {
        return prefs.getString(key, null);
    }
}
