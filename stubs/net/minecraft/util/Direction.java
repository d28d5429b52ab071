// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// The mod passes no side (null) when it asks an entity for a capability.
package net.minecraft.util;

public enum Direction {
}
