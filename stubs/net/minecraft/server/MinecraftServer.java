// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// The server of one world folder: its overworld keeps its saved data in FOLDER/data, its players' data in FOLDER/playerdata.
// tick() posts ServerTickEvent START, each player's PlayerTickEvent START and END, then ServerTickEvent END; save() writes
// what changed; stop() saves and ends the server.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final ServerWorld overworld;
	private final PlayerList playerList;
	private final AdvancementManager advancementManager = new AdvancementManager();

	public MinecraftServer(File worldFolder) {
		this.overworld = new ServerWorld(this, new File(worldFolder, "data"));
		this.playerList = new PlayerList(this, new File(worldFolder, "playerdata"));
		ServerLifecycleHooks.handleServerAboutToStart(this);
	}

	public ServerWorld func_71218_a(RegistryKey<World> dimension) {
		return dimension == World.field_234918_g_ ? overworld : null;
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public AdvancementManager func_191949_aK() {
		return advancementManager;
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (ServerPlayerEntity player : new ArrayList<>(playerList.func_181057_v())) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	public void save() {
		overworld.func_217481_x().save();
		playerList.save();
	}

	public void stop() {
		save();
		ServerLifecycleHooks.handleServerStopped(this);
	}
}
