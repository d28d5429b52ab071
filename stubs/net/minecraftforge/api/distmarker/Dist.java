// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT
}
