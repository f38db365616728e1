// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {

    private final Map<String, T> byId = new LinkedHashMap<>();

    /**
     * Repeated ids overwrite; Minecraft rejects duplicates.
     */
    public <V extends T> V register(String id, V value) {
        byId.put(id, value);
        return value;
    }

    public T get(String id) {
        return byId.get(id.contains(":") ? id : "minecraft:" + id);
    }

    public String getKey(T value) {
        for (Map.Entry<String, T> entry : byId.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
