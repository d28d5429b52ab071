// Stand-in for Forge 1.16.5 (not Forge's code): only the members that the mod calls, doing the real work.
// The marker of the events that the mod bus posts; the mod bus takes listeners for these events only.
package net.minecraftforge.fml.event.lifecycle;

public interface IModBusEvent {
}
