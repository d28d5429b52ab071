// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.item;

public class ItemStack {
	private final Item item;

	public ItemStack(Item itemIn) {
		this.item = itemIn;
	}

	public Item func_77973_b() {
		return item;
	}
}
