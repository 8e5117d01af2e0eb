// Stand-in for the game's Player: an entity whose messages are printed on standard output.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	public Player(Level level) {
		super(level);
	}

	public void displayClientMessage(Component message, boolean overlay) {
		System.out.println(message.getString());
	}
}
