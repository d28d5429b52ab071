// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
	private final ItemGroup field_77701_a;

	public Item(Item.Properties properties) {
		this.field_77701_a = properties.field_200922_a;
	}

	public ItemGroup func_77640_w() {
		return field_77701_a;
	}

	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
	}

	public static class Properties {
		private ItemGroup field_200922_a;

		public Item.Properties func_200916_a(ItemGroup groupIn) {
			this.field_200922_a = groupIn;
			return this;
		}
	}
}
