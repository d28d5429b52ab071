/*
 * Gathers the mod's parts at construction. It fills a shared sound table, then builds one object
 * of each Tag-annotated class in the mod file whose direct superclass is ModElement. It sorts them
 * by sort number and lets each add its item suppliers. The main mod class later turns those
 * suppliers into items and calls registerSounds from its registry events. Network messages get
 * consecutive ids on the shared channel.
 */
package norvatia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class JustTheBindingOfIsaacPillsModElements {
	public final List<ModElement> elements = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	/**
	 * Static, so every instance shares one table; a second construction overwrites the same eight
	 * keys with new sound objects.
	 */
	public static Map<ResourceLocation, net.minecraft.util.SoundEvent> sounds = new HashMap<>();

	public JustTheBindingOfIsaacPillsModElements() {
		// Each key equals the registry name later set on its sound, since registerSounds uses the
		// key as the name.
		sounds.put(new ResourceLocation("norvatia", "negative_pill"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "negative_pill")));
		sounds.put(new ResourceLocation("norvatia", "amnesia"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "amnesia")));
		sounds.put(new ResourceLocation("norvatia", "neutral_pill"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "neutral_pill")));
		sounds.put(new ResourceLocation("norvatia", "i_can_see_forever"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "i_can_see_forever")));
		sounds.put(new ResourceLocation("norvatia", "horse_bad_pill"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "horse_bad_pill")));
		sounds.put(new ResourceLocation("norvatia", "horse_amnesia"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "horse_amnesia")));
		sounds.put(new ResourceLocation("norvatia", "horse_pill"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "horse_pill")));
		sounds.put(new ResourceLocation("norvatia", "horse_icsf"), new net.minecraft.util.SoundEvent(new ResourceLocation("norvatia", "horse_icsf")));
		try {
			// The scan data lists every annotation found in the mod's classes, so the loop has to
			// filter for the Tag type itself.
			ModFileScanData modFileInfo = ModList.get().getModFileById("norvatia").getFile().getScanResult();
			Set<ModFileScanData.AnnotationData> annotations = modFileInfo.getAnnotations();
			for (ModFileScanData.AnnotationData annotationData : annotations) {
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
					Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
					// Only direct subclasses count, so a tagged class that extends another element
					// class is skipped. The class needs a public constructor taking exactly this
					// type.
					if (clazz.getSuperclass() == JustTheBindingOfIsaacPillsModElements.ModElement.class)
						elements.add((JustTheBindingOfIsaacPillsModElements.ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
				}
			}
		} catch (Exception e) {
			// A failure anywhere in the scan, including one element's constructor, ends the loop.
			// Elements built before it are kept, and construction continues without the rest.
			e.printStackTrace();
		}
		// Sorting before initElements makes the items list follow sort numbers, so items are
		// created and registered in that order.
		Collections.sort(elements);
		elements.forEach(JustTheBindingOfIsaacPillsModElements.ModElement::initElements);
		// Registered on the Forge bus, only after every element has been initialised.
		MinecraftForge.EVENT_BUS.register(new JustTheBindingOfIsaacPillsModVariables(this));
	}

	public void registerSounds(RegistryEvent.Register<net.minecraft.util.SoundEvent> event) {
		// Each sound is named from its map key, then registered.
		for (Map.Entry<ResourceLocation, net.minecraft.util.SoundEvent> sound : sounds.entrySet())
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
	}

	private int messageID = 0;

	public <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Ids start at 0 and rise by one per call. Both sides must register the same messages in
		// the same order for the ids to line up.
		JustTheBindingOfIsaacPillsMod.PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	public List<Supplier<Item>> getItems() {
		return items;
	}

	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final JustTheBindingOfIsaacPillsModElements elements;
		protected final int sortid;

		public ModElement(JustTheBindingOfIsaacPillsModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		@Override
		public int compareTo(ModElement other) {
			// Negative when this element sorts first; a sortid of 1 against 3 gives -2.
			return this.sortid - other.sortid;
		}
	}
}
