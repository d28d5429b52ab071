// The example: the host's part and no more. It loads the mod through the stand-in host (stubs/), runs the stand-in server on the
// world folder given as its argument ("world" if none), and reads commands from standard input, one a line:
//   join NAME, tick N (the server, then the players' client), use NAME ITEM, die NAME, save-all, stop
// What it prints is what a player would see: chat, the sounds on the players' clients, advancements, the mod's log lines.
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the mod's server from a script on standard input; the loop ends at "stop" or at the end of
 * input, and both paths reach the stop call at the bottom.
 */
public class PillsServer {
	public static void main(String[] args) throws IOException {
		ModLoader.loadMods();
		MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "world"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			// Trimming first keeps leading spaces from making an empty first word; a blank line
			// gives the single word "" and falls through to the final branch silently.
			String[] words = line.trim().split("\\s+");
			// The player is looked up only when there is a second word, so commands that need one
			// also check for null.
			ServerPlayerEntity player = words.length > 1 ? server.func_184103_al().getPlayerByUsername(words[1]) : null;
			if (words[0].equals("join") && words.length == 2) {
				server.func_184103_al().login(words[1]);
			} else if (words[0].equals("tick") && words.length == 2 && words[1].matches("\\d{1,9}")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					server.tick();
					Minecraft.func_71410_x().func_71407_l();
				}
			} else if (words[0].equals("use") && words.length == 3 && player != null) {
				// Item names are taken in the norvatia namespace, so "use NAME goldenpill" looks
				// up norvatia:goldenpill.
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("norvatia", words[2]));
				if (item == null)
					System.out.println("No item norvatia:" + words[2]);
				else
					server.func_184103_al().useItem(player, new ItemStack(item));
			} else if (words[0].equals("die") && words.length == 2 && player != null) {
				server.func_184103_al().respawn(player);
			} else if (words[0].equals("save-all")) {
				server.save();
			} else if (words[0].equals("stop")) {
				break;
			} else if (!line.trim().isEmpty()) {
				// Also reached by a known command with the wrong word count or an unknown player.
				System.out.println("Unknown command, or no such player: " + line);
			}
		}
		server.stop();
	}
}
