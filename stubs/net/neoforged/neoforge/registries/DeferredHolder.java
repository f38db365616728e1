// Stand-in for NeoForge's deferred holder.
package net.neoforged.neoforge.registries;

import java.util.Objects;

public class DeferredHolder<R, T extends R> {

    final String id;
    private T value;

    DeferredHolder(String id) {
        this.id = id;
    }

    void bind(R value) {
        this.value = (T) value;
    }

    public T get() {
        return Objects.requireNonNull(value, () -> "Registry entry " + id + " is not registered yet");
    }
}
