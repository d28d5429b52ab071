// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
package net.minecraft.advancements;

import java.util.List;

public class Advancement {
	final String title;
	final List<String> criteria;

	Advancement(String title, List<String> criteria) {
		this.title = title;
		this.criteria = criteria;
	}
}
