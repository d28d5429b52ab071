// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.world;

public interface IWorld {
	boolean func_201670_d();
}
