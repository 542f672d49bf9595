// Stand-in for the icepick library: saves and restores the @State fields of an object through a
// Bundle, by reflection over the object's class and its superclasses.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick {
    private static boolean debug;

    private Icepick() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(State.class) == null) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(target);
                    String key = key(c, f);
                    // Only Parcelable and Serializable values are stored here. A value of any
                    // other type, such as a CharSequence that is not Serializable, is skipped
                    // without an error, whereas icepick's generated helpers write every type a
                    // Bundle supports.
                    if (value instanceof Parcelable) {
                        state.putParcelable(key, (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        state.putSerializable(key, (Serializable) value);
                    } else if (value == null) {
                        state.remove(key);
                    }
                    if (debug) {
                        Log.d("Icepick", "saved " + key + " = " + value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String key = key(c, f);
                if (f.getAnnotation(State.class) == null || !state.containsKey(key)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(target, state.get(key));
                    if (debug) {
                        Log.d("Icepick", "restored " + key);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String key(Class<?> c, Field f) {
        return "icepick:" + c.getName() + "." + f.getName();
    }
}
