// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.INBT;

public interface ICapabilitySerializable<T extends INBT> extends ICapabilityProvider {
	T serializeNBT();

	void deserializeNBT(T nbt);
}
