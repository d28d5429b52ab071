/*
 * Checks that loading the mod registers its creative tab, with the orange pill as its icon and the
 * three pill items in it. It also checks the eight sounds and a player tick handler that grants
 * the first advancement.
 */
package norvatia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadTest {
	// the host loads the mod: its tab, items and sounds, and its @Mod.EventBusSubscriber triggers on the Forge bus
	@Test
	void theModLoadsThroughTheHost(@TempDir Path world) {
		Host host = new Host(world);
		ItemGroup tab = null;
		// The tab is found by its label; if two groups share it, the last one wins.
		for (ItemGroup group : ItemGroup.field_78032_a)
			if (group.func_200300_c().equals("tabthebindingofisaacpills"))
				tab = group;
		assertNotNull(tab);
		Item orangepill = ForgeRegistries.ITEMS.getValue(new ResourceLocation("norvatia:orangepill"));
		assertNotNull(orangepill);
		assertSame(orangepill, tab.func_78016_d().func_77973_b());
		assertFalse(tab.hasSearchBar());
		for (String item : new String[]{"orangepill", "orangehorsepill", "goldenpill"})
			assertSame(tab, ForgeRegistries.ITEMS.getValue(new ResourceLocation("norvatia", item)).func_77640_w());
		for (String sound : new String[]{"negative_pill", "amnesia", "neutral_pill", "i_can_see_forever", "horse_bad_pill", "horse_amnesia", "horse_pill",
				"horse_icsf"})
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("norvatia", sound)));

		ServerPlayerEntity steve = host.join("Steve");
		// Setting the counter directly skips item use, so only the tick handler can have granted
		// the advancement.
		Host.vars(steve).Taken_pills_on_a_live = 1;
		host.tick(1);
		// func_192105_a is true only when the advancement has criteria and all of them are met.
		assertTrue(steve.func_192039_O().func_192747_a(host.server.func_191949_aK().func_192778_a(new ResourceLocation("norvatia:ifoundpills"))).func_192105_a());
		host.stop();
	}
}
