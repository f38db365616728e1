// Stand-in for NeoForge's mod container, handed to a mod's constructor.
package net.neoforged.fml;

public class ModContainer {
}
