/*
 * Item element with sort number 1. When used, it takes the default use result and then runs the
 * orange pill procedure with the user, its position and its world.
 */
package norvatia.item;

import java.util.HashMap;
import java.util.Map;

import norvatia.JustTheBindingOfIsaacPillsModElements;
import norvatia.itemgroup.ThebindingofisaacpillsItemGroup;
import norvatia.procedures.TakeorangepillProcedure;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

@JustTheBindingOfIsaacPillsModElements.ModElement.Tag
public class OrangepillItem extends JustTheBindingOfIsaacPillsModElements.ModElement {
	public static Item block;

	public OrangepillItem(JustTheBindingOfIsaacPillsModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// The supplier runs only during item registration and stores the new item in block. Until
		// then block is null, and each extra call would replace it.
		elements.items.add(() -> block = new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(ThebindingofisaacpillsItemGroup.tab));
			// The registry name has no namespace here; the item is registered under this path.
			setRegistryName("orangepill");
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			// The default result is taken first and returned unchanged, so nothing the procedure
			// does changes what this use returns.
			ActionResult<ItemStack> ar = super.func_77659_a(world, entity, hand);
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				// Procedures read their inputs from a string-keyed map, so these keys must match
				// the names the procedure looks up.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", world);
				TakeorangepillProcedure.executeProcedure($_dependencies);
			}
			return ar;
		}
	}
}
