// Stand-in for Minecraft's item.
package net.minecraft.world.item;

public record Item(String id) {

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
