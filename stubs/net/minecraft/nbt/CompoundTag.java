// Stand-in for Minecraft's CompoundTag: named values, kept in memory.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int getIntOr(String key, int fallback) {
        // Only a stored int is read here; Minecraft's CompoundTag also converts other stored
        // numbers.
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }

    public int[] getIntArrayOr(String key, int[] fallback) {
        return values.get(key) instanceof int[] value ? value.clone() : fallback;
    }
}
