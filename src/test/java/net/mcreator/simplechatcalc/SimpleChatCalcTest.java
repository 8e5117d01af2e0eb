/*
 * Tests the calculator mod without a running game. RecordingPlayer keeps each reply's text, and
 * the tests either post events on a fresh bus with one class registered or call
 * ChatCalcProcedure.execute directly. Together they fix the exact reply strings, operator
 * precedence and bracket kinds. They also fix which lines and players get no reply.
 */
package net.mcreator.simplechatcalc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;

import net.mcreator.simplechatcalc.command.CalcCommand;
import net.mcreator.simplechatcalc.procedures.ChatCalcProcedure;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;

class SimpleChatCalcTest {
	/**
	 * This must match the procedure's error reply character for character, leading § code
	 * included, because assertEquals compares whole lists of strings.
	 */
	static final String ERROR = "§4 ERROR, check if its correctly written, we dont support operators like sqrt or sin right now.";

	/**
	 * Collects replies in texts instead of printing them, so tests can assert on them.
	 */
	static class RecordingPlayer extends Player {
		final List<String> texts = new ArrayList<>();

		RecordingPlayer(Level level) {
			super(level);
		}

		@Override
		public void displayClientMessage(Component message, boolean overlay) {
			texts.add(message.getString());
		}
	}

	/**
	 * Each call makes a new server-side player, so replies from earlier calls never appear in the
	 * returned list.
	 */
	static List<String> replies(String msg) {
		RecordingPlayer player = new RecordingPlayer(new ServerLevel());
		ChatCalcProcedure.execute(player, msg);
		return player.texts;
	}

	@Test
	void calcCommandSendsTheHelpText() {
		IEventBus bus = BusBuilder.builder().build();
		bus.register(CalcCommand.class);
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		bus.post(new RegisterCommandsEvent(dispatcher));
		ServerLevel level = new ServerLevel();
		RecordingPlayer player = new RecordingPlayer(level);

		// The command returns 0 both for a player source and for a source with no entity; the help
		// text is checked only for the player.
		assertEquals(0, dispatcher.execute("calc", new CommandSourceStack(player, level)));
		assertEquals(1, player.texts.size());
		assertTrue(player.texts.get(0).startsWith("How to use the calculator"));
		assertEquals(0, dispatcher.execute("calc", new CommandSourceStack(null, level)));
	}

	@Test
	void chatLineGetsTheAnswerAndIsNotCancelled() {
		IEventBus bus = BusBuilder.builder().build();
		bus.register(ChatCalcProcedure.class);
		RecordingPlayer player = new RecordingPlayer(new ServerLevel());

		ServerChatEvent event = bus.post(new ServerChatEvent(player, "= 3+4*2"));
		// "= 3+4*2" is worked as 3+8 = 11 and printed as a double, and the event stays
		// uncancelled, so the chat line itself still goes out.
		assertEquals(List.of("Answer: 11.0"), player.texts);
		assertFalse(event.isCanceled());
	}

	@Test
	void operatorsBracketsAndUnaryMinus() {
		// 8-3-2 gives 3 only if subtraction groups from the left. 2+3*4^2 = 2+48 = 50 puts ^ above
		// * above +. The bracket case reads x as multiplication and mixes [], {} and ().
		assertEquals(List.of("Answer: 3.0"), replies("= 8-3-2"));
		assertEquals(List.of("Answer: 50.0"), replies("= 2+3*4^2"));
		assertEquals(List.of("Answer: 8.0"), replies("= [2+{1x(3-1)}]*2"));
		assertEquals(List.of("Answer: 2.0"), replies("= -3+5"));
		assertEquals(List.of("Answer: -6.0"), replies("= 2*(-3)"));
		assertEquals(List.of("Answer: Infinity"), replies("= 1/0"));
	}

	@Test
	void badExpressionsGetTheErrorReply() {
		assertEquals(List.of(ERROR), replies("= 2a"));
		assertEquals(List.of(ERROR), replies("= 3)"));
		assertEquals(List.of(ERROR), replies("= 1.2.3"));
		assertEquals(List.of(ERROR), replies("= 2(3)"));
		assertEquals(List.of(ERROR), replies("=  "));
	}

	@Test
	void otherLinesAndClientSidePlayersGetNoReply() {
		// "= " with nothing after it gets no reply, although "=  " with two spaces gets the error.
		// A line without the "=" prefix is ignored.
		assertEquals(List.of(), replies("= "));
		assertEquals(List.of(), replies("3+4"));
		// Passing true makes the level client-side, and the procedure stays silent there even for
		// a valid sum.
		RecordingPlayer client = new RecordingPlayer(new Level(true));
		ChatCalcProcedure.execute(client, "= 1+1");
		assertEquals(List.of(), client.texts);
	}
}
