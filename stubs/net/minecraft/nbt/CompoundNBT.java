// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// Its text form (toString, parse) is JSON, read and written with Gson: the stand-in saves and sends compounds as that text.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class CompoundNBT implements INBT {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
	/**
	 * The stub holds only strings, doubles, booleans and nested compounds as plain Java values,
	 * unlike the game's CompoundNBT, which stores typed tags of many kinds.
	 */
	private final Map<String, Object> tagMap = new LinkedHashMap<>();

	public void func_74778_a(String key, String value) {
		tagMap.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = tagMap.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void func_74780_a(String key, double value) {
		tagMap.put(key, value);
	}

	public double func_74769_h(String key) {
		Object value = tagMap.get(key);
		return value instanceof Double ? (Double) value : 0.0;
	}

	public void func_74757_a(String key, boolean value) {
		tagMap.put(key, value);
	}

	public boolean func_74767_n(String key) {
		return Boolean.TRUE.equals(tagMap.get(key));
	}

	public INBT func_218657_a(String key, INBT value) {
		Object old = tagMap.put(key, value);
		return old instanceof INBT ? (INBT) old : null;
	}

	public CompoundNBT func_74775_l(String key) {
		Object value = tagMap.get(key);
		return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
	}

	@Override
	public String toString() {
		return GSON.toJson(toJson());
	}

	private JsonObject toJson() {
		JsonObject json = new JsonObject();
		for (Map.Entry<String, Object> entry : tagMap.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof CompoundNBT)
				json.add(entry.getKey(), ((CompoundNBT) value).toJson());
			else if (value instanceof String)
				json.addProperty(entry.getKey(), (String) value);
			else if (value instanceof Double)
				json.addProperty(entry.getKey(), (Double) value);
			else
				json.addProperty(entry.getKey(), (Boolean) value);
		}
		return json;
	}

	public static CompoundNBT parse(String text) {
		return fromJson(JsonParser.parseString(text).getAsJsonObject());
	}

	private static CompoundNBT fromJson(JsonObject json) {
		CompoundNBT nbt = new CompoundNBT();
		for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
			if (entry.getValue().isJsonObject()) {
				nbt.tagMap.put(entry.getKey(), fromJson(entry.getValue().getAsJsonObject()));
				continue;
			}
			JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
			// Every JSON number comes back as a Double, so a key saved with func_74780_a reads
			// back through func_74769_h.
			nbt.tagMap.put(entry.getKey(), value.isString() ? value.getAsString() : value.isBoolean() ? (Object) value.getAsBoolean() : (Object) value.getAsDouble());
		}
		return nbt;
	}
}
