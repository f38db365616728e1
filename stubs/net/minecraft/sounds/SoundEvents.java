// Stand-in for Minecraft's sound list.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {

    public static final Holder<SoundEvent> AMBIENT_CAVE = new Holder<>(new SoundEvent("minecraft:ambient.cave"));
}
