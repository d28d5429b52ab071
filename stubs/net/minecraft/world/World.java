// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.world;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IWorld {
	public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>(new ResourceLocation("overworld"));
	public final boolean field_72995_K;

	protected World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}

	@Override
	public boolean func_201670_d() {
		return field_72995_K;
	}

	// a server world plays no sound itself; the client world plays them
	public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
	}

	public void func_184134_a(double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
	}
}
