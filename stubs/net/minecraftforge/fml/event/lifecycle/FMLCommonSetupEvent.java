// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
}
