// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
	private final Map<String, Boolean> criteria = new LinkedHashMap<>();

	AdvancementProgress(List<String> names) {
		for (String name : names)
			criteria.put(name, false);
	}

	public boolean func_192105_a() {
		return !criteria.isEmpty() && !criteria.containsValue(false);
	}

	public Iterable<String> func_192107_d() {
		List<String> remaining = new ArrayList<>();
		for (Map.Entry<String, Boolean> criterion : criteria.entrySet())
			if (!criterion.getValue())
				remaining.add(criterion.getKey());
		return remaining;
	}

	boolean func_192109_a(String criterionIn) {
		if (!Boolean.FALSE.equals(criteria.get(criterionIn)))
			return false;
		criteria.put(criterionIn, true);
		return true;
	}
}
