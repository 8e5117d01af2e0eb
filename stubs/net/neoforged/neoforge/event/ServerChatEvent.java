// Stand-in for NeoForge's ServerChatEvent: a player's chat line before it is broadcast.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ServerChatEvent extends Event implements ICancellableEvent {
	private final Player player;
	private final String rawText;

	public ServerChatEvent(Player player, String rawText) {
		this.player = player;
		this.rawText = rawText;
	}

	public Player getPlayer() {
		return player;
	}

	public String getRawText() {
		return rawText;
	}
}
