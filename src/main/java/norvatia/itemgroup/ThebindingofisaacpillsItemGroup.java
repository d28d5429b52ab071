/*
 * Builds a creative tab named tabthebindingofisaacpills when initElements runs and keeps it in the
 * static field tab; its func_78016_d returns a new stack of OrangepillItem.block, and hasSearchBar
 * returns false.
 */
package norvatia.itemgroup;

import norvatia.JustTheBindingOfIsaacPillsModElements;
import norvatia.item.OrangepillItem;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@JustTheBindingOfIsaacPillsModElements.ModElement.Tag
public class ThebindingofisaacpillsItemGroup extends JustTheBindingOfIsaacPillsModElements.ModElement {
	/**
	 * Holds null until initElements has assigned the tab.
	 */
	public static ItemGroup tab;

	public ThebindingofisaacpillsItemGroup(JustTheBindingOfIsaacPillsModElements instance) {
		super(instance, 56);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabthebindingofisaacpills") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(OrangepillItem.block);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
