// Stand-in for Minecraft 1.16.5 (not Mojang's code): only the members that the mod calls, under their SRG names, doing the real work.
// A player's progress; the advancement that gets done is announced in chat, once.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.management.PlayerList;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;

public class PlayerAdvancements {
	private final PlayerList playerList;
	private final String playerName;
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

	public PlayerAdvancements(PlayerList playerList, String playerName) {
		this.playerList = playerList;
		this.playerName = playerName;
	}

	public AdvancementProgress func_192747_a(Advancement advancementIn) {
		return progress.computeIfAbsent(advancementIn, advancement -> new AdvancementProgress(advancement.criteria));
	}

	public boolean func_192750_a(Advancement advancementIn, String criterionKey) {
		AdvancementProgress advancementProgress = func_192747_a(advancementIn);
		boolean wasDone = advancementProgress.func_192105_a();
		if (!advancementProgress.func_192109_a(criterionKey))
			return false;
		if (!wasDone && advancementProgress.func_192105_a())
			playerList.func_232641_a_(new StringTextComponent(playerName + " has made the advancement [" + advancementIn.title + "]"), ChatType.SYSTEM,
					Util.field_240973_b_);
		return true;
	}
}
