// Stand-in for Minecraft's world border.
package net.minecraft.world.level.border;

public record WorldBorder(double getMinX, double getMinZ, double getMaxX, double getMaxZ) {
}
