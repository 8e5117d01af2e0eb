/*
 * Sends a fixed multi-line usage guide for the chat calculator to a player as a chat message.
 */
package net.mcreator.simplechatcalc.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CalcExplanationProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-player entities and client-side calls get nothing; the false argument shows the text
		// in chat rather than above the hotbar.
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal(
					"How to use the calculator:\n\nTo perform a calculation, type your message starting with `= ` followed by your expression.\n\nExample:\n= 3+4*2\n\nNotes:\n- Use `*` or `x` for multiplication.\n- You can group expressions using parentheses (), curly braces {}, or square brackets [] interchangeably.\n- Supported operators: +, -, *, x, /, ^ (power).\n- Functions like sqrt or sin are not supported.\n- Make sure your expression is written correctly to avoid errors."),
					false);
	}
}
