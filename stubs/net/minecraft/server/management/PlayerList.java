// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// Broadcast chat is printed. login makes the player and its own client, reads the player's saved capability data and posts
// PlayerLoggedInEvent; respawn makes the new player entity and posts PlayerEvent.Clone with wasDeath; useItem is a right-click
// with the stack in the main hand, used on the player's client and then on the server, as the game does.
package net.minecraft.server.management;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final File playerDataFolder;
	private final List<ServerPlayerEntity> players = new ArrayList<>();
	private final Map<String, PlayerAdvancements> advancements = new HashMap<>();

	public PlayerList(MinecraftServer server, File playerDataFolder) {
		this.server = server;
		this.playerDataFolder = playerDataFolder;
	}

	public void func_232641_a_(ITextComponent component, ChatType chatType, UUID uuid) {
		System.out.println("[chat] " + component.getString());
	}

	public List<ServerPlayerEntity> func_181057_v() {
		return players;
	}

	public ServerPlayerEntity getPlayerByUsername(String name) {
		for (ServerPlayerEntity player : players)
			if (player.func_145748_c_().getString().equals(name))
				return player;
		return null;
	}

	public PlayerAdvancements getPlayerAdvancements(ServerPlayerEntity player) {
		String name = player.func_145748_c_().getString();
		return advancements.computeIfAbsent(name, key -> new PlayerAdvancements(this, name));
	}

	public ServerPlayerEntity login(String name) {
		ServerPlayerEntity player = new ServerPlayerEntity(server, name, new ClientPlayerEntity(new ClientWorld(name), name));
		File file = new File(playerDataFolder, name + ".json");
		if (file.exists())
			player.deserializeCaps(CompoundNBT.parse(DimensionSavedDataManager.read(file)).func_74775_l("ForgeCaps"));
		players.add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public ServerPlayerEntity respawn(ServerPlayerEntity oldPlayer) {
		ServerPlayerEntity player = new ServerPlayerEntity(server, oldPlayer.func_145748_c_().getString(), oldPlayer.client);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, true));
		players.set(players.indexOf(oldPlayer), player);
		return player;
	}

	public void useItem(ServerPlayerEntity player, ItemStack stack) {
		for (PlayerEntity side : new PlayerEntity[]{player.client, player}) {
			side.func_184611_a(Hand.MAIN_HAND, stack);
			side.func_184611_a(Hand.MAIN_HAND, stack.func_77973_b().func_77659_a(side.field_70170_p, side, Hand.MAIN_HAND).func_188398_b());
		}
	}

	public void save() {
		for (ServerPlayerEntity player : players) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_218657_a("ForgeCaps", player.serializeCaps());
			DimensionSavedDataManager.write(new File(playerDataFolder, player.func_145748_c_().getString() + ".json"), nbt.toString());
		}
	}
}
