// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
	public final MinecraftServer field_71133_b;
	public final ClientPlayerEntity client; // stand-in: the player's own client, where the server's packets for this player arrive

	public ServerPlayerEntity(MinecraftServer server, String name, ClientPlayerEntity client) {
		super(server.func_71218_a(World.field_234918_g_), name);
		this.field_71133_b = server;
		this.client = client;
	}

	public PlayerAdvancements func_192039_O() {
		return field_71133_b.func_184103_al().getPlayerAdvancements(this);
	}
}
