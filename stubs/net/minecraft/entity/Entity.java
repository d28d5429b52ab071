// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// As in Forge, a new entity gathers its capabilities through AttachCapabilitiesEvent; serializeCaps and deserializeCaps save and load them.
package net.minecraft.entity;

import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
	public World field_70170_p;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities;

	public Entity(World worldIn) {
		this.field_70170_p = worldIn;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
		MinecraftForge.EVENT_BUS.post(event);
		this.capabilities = event.getCapabilities();
	}

	// every entity of the stand-in stands at the world spawn
	public final double func_226277_ct_() {
		// These values are fixed here; the game returns the entity's real position.
		return 0.5;
	}

	public final double func_226278_cu_() {
		return 64.0;
	}

	public final double func_226281_cx_() {
		return 0.5;
	}

	public abstract ITextComponent func_145748_c_();

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	public final CompoundNBT serializeCaps() {
		CompoundNBT nbt = new CompoundNBT();
		for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet())
			if (entry.getValue() instanceof ICapabilitySerializable)
				nbt.func_218657_a(entry.getKey().toString(), ((ICapabilitySerializable<?>) entry.getValue()).serializeNBT());
		return nbt;
	}

	@SuppressWarnings("unchecked")
	public final void deserializeCaps(CompoundNBT nbt) {
		for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet())
			if (entry.getValue() instanceof ICapabilitySerializable)
				((ICapabilitySerializable<INBT>) entry.getValue()).deserializeNBT(nbt.func_74775_l(entry.getKey().toString()));
	}
}
