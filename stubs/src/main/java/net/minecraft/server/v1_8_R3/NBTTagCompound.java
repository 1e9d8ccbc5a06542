package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Stand-in for the 1.8 server's NBTTagCompound: named strings, booleans and nested compounds.
 */
public class NBTTagCompound {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void set(String key, NBTTagCompound compound) {
        map.put(key, compound);
    }

    /**
     * "" when the key is missing or holds no string.
     */
    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        // Kept as a Boolean; the server's compound stores a byte, 1 or 0.
        map.put(key, value);
    }

    public void remove(String key) {
        map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * A deep copy.
     */
    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((key, value) -> copy.map.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && map.equals(((NBTTagCompound) other).map);
    }

    @Override
    public int hashCode() {
        return Objects.hash(map);
    }

    @Override
    public String toString() {
        return map.entrySet().stream()
                .map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof String ? "\"" + entry.getValue() + "\"" : entry.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
