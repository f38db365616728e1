// Stand-in for Minecraft's registry lookup; saved data is written without one.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
