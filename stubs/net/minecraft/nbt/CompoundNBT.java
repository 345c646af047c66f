// Stand-in for Minecraft 1.16.5's net.minecraft.nbt.CompoundNBT (not the real class).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Named tags. Values are Java objects: Byte, Short, Integer, Long, Float, Double, String, byte[],
 * int[], a List of values (a list tag) or a CompoundNBT.
 */
public class CompoundNBT {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public String func_74779_i(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    /** A deep copy. */
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        tags.forEach((key, value) -> copy.tags.put(key, copyOf(value)));
        return copy;
    }

    private static Object copyOf(Object value) {
        if (value instanceof CompoundNBT) {
            return ((CompoundNBT) value).func_74737_b();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(element -> list.add(copyOf(element)));
            return list;
        }
        if (value instanceof int[]) {
            return ((int[]) value).clone();
        }
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    /**
     * Returns this; the real put takes an INBT and returns the value it replaced.
     */
    public CompoundNBT put(String key, Object value) {
        tags.put(key, value);
        return this;
    }

    public Object get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Set<String> keySet() {
        return Collections.unmodifiableSet(tags.keySet());
    }

    public int getInt(String key) {
        Object value = tags.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public int[] getIntArray(String key) {
        Object value = tags.get(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    public CompoundNBT getCompound(String key) {
        Object value = tags.get(key);
        return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
    }

    /**
     * An absent key gives an immutable empty list here, not a new ListNBT.
     */
    public List<?> getList(String key) {
        Object value = tags.get(key);
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    /**
     * Compares by insertion-ordered text, so the same entries added in another order are unequal;
     * the real class compares the maps.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, value) -> out.append(out.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof int[] ? java.util.Arrays.toString((int[]) value) : value));
        return out.append('}').toString();
    }
}
