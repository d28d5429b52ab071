// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// A player's client world: the sounds that it plays are printed.
package net.minecraft.client.world;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ClientWorld extends World {
	private final String playerName;

	public ClientWorld(String playerName) {
		super(true);
		this.playerName = playerName;
	}

	/**
	 * Prints for any player; the game plays only its own player's.
	 */
	@Override
	public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
		System.out.println("[" + playerName + "'s client] sound " + soundIn.func_187503_a());
	}

	@Override
	public void func_184134_a(double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
		System.out.println("[" + playerName + "'s client] sound " + soundIn.func_187503_a());
	}
}
