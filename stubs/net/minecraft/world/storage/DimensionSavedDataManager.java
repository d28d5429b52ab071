// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// Each saved data is the file NAME.json in the world's data folder, read when it is first asked for and written by save() when dirty.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
	private final Map<String, WorldSavedData> savedDatum = new HashMap<>();
	private final File folder;

	public DimensionSavedDataManager(File folder) {
		this.folder = folder;
	}

	@SuppressWarnings("unchecked")
	public <T extends WorldSavedData> T func_215752_a(Supplier<T> defaultSupplier, String name) {
		T data = (T) savedDatum.get(name);
		if (data == null) {
			data = defaultSupplier.get();
			File file = new File(folder, name + ".json");
			if (file.exists())
				data.func_76184_a(CompoundNBT.parse(read(file)));
			savedDatum.put(name, data);
		}
		return data;
	}

	public void save() {
		for (Map.Entry<String, WorldSavedData> entry : savedDatum.entrySet()) {
			if (entry.getValue().func_76188_b()) {
				write(new File(folder, entry.getKey() + ".json"), entry.getValue().func_189551_b(new CompoundNBT()).toString());
				entry.getValue().func_76186_a(false);
			}
		}
	}

	public static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void write(File file, String text) {
		try {
			Files.createDirectories(file.toPath().getParent());
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
