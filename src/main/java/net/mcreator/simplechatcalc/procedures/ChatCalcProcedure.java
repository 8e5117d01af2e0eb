/*
 * Evaluates arithmetic typed into chat. Each server chat message that starts with "= " has the
 * rest parsed in one pass with a stack of numbers and a stack of operators, and operators are
 * applied as precedence and brackets require. The result, or a single error text, is then sent
 * back to the sender. Any exception while parsing, such as a malformed number or a pop from an
 * empty stack, ends in that error text. The chat message itself is left to go through.
 */
package net.mcreator.simplechatcalc.procedures;

import java.util.Stack;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;

@EventBusSubscriber
public class ChatCalcProcedure {
	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// The raw typed text is used, so the prefix is checked against exactly what the player
		// entered.
		execute(event, event.getPlayer(), event.getRawText());
	}

	/**
	 * Entry point without a chat event; it passes null for the event and otherwise behaves the
	 * same.
	 */
	public static void execute(Entity entity, String msg) {
		execute(null, entity, msg);
	}

	// Operator binding strength; '(' and unknown characters rank lowest
	private static int precedence(char op) {
		return op == '^' ? 3 : op == '*' || op == '/' ? 2 : op == '+' || op == '-' ? 1 : 0;
	}

	private static void execute(@Nullable Event event, Entity entity, String msg) {
		if (entity == null || msg == null)
			return;
		String Term = "";
		String Answer = "";
		// At least one character must follow the prefix, so "= " alone or "=3" gets no reply at
		// all.
		if (2 < msg.length() && msg.substring(0, 2).equals("= ")) {
			Term = msg.substring(2);
			try {
				Stack<Double> values = new Stack<Double>();
				Stack<Character> ops = new Stack<Character>();

				for (int i = 0; i < Term.length(); i++) {
					if (Term.charAt(i) == ' ')
						continue;

					if (Character.isDigit(Term.charAt(i)) || Term.charAt(i) == '.') {
						StringBuilder sbuf = new StringBuilder();
						while (i < Term.length() && (Character.isDigit(Term.charAt(i)) || Term.charAt(i) == '.'))
							sbuf.append(Term.charAt(i++));
						// The inner loop stops one past the number, and the for loop advances
						// again. For "12+3" it stops at index 2, steps back to 1, and the next
						// pass reads '+'.
						i--;
						// The form of digits and dots is not checked, so "1.2.3" makes parseDouble
						// throw and leads to the error reply.
						values.push(Double.parseDouble(sbuf.toString()));
					} else if (Term.charAt(i) == '(' || Term.charAt(i) == '{' || Term.charAt(i) == '[')
						// all bracket kinds are stored as '('
						ops.push('(');

					else if (Term.charAt(i) == ')' || Term.charAt(i) == '}' || Term.charAt(i) == ']') {
						while (!ops.isEmpty() && ops.peek() != '(') {
							// The first pop is the right operand: for 8-3, right is 3 and left is 8.
							double right = values.pop();
							double left = values.pop();
							char op = ops.pop();
							double result = 0;

					        if (op == '+') result = left + right;
					        else if (op == '-') result = left - right;
					        else if (op == '*') result = left * right;
					        else if (op == '/') result = left / right;
					        else result = Math.pow(left, right);

							values.push(result);
						}
						// Drops the matching '('. With no opening bracket the stack is empty, pop
						// throws, and the error reply follows.
						ops.pop();
					} else if (Term.charAt(i) == '-' && (i == 0 || Term.charAt(i - 1) == '(' || Term.charAt(i - 1) == '{' || Term.charAt(i - 1) == '[')) {
						// unary minus is evaluated as 0 - operand
						values.push(0.0);
                        ops.push('-');
					} else if (Term.charAt(i) == '+' || Term.charAt(i) == '-' || Term.charAt(i) == '*' || Term.charAt(i) == '/' || Term.charAt(i) == '^' || Term.charAt(i) == 'x') {
						char operator = Term.charAt(i);
                        // 'x' is pushed as '*', so it gets the same precedence as '*'.
                        if (operator == 'x') operator = '*';
                        
                        // Pops while the top operator binds at least as tightly, so equal ranks
                        // evaluate left to right, '^' aside: 8-3-2 gives 3, 2^3^2 gives 512.
                        while (!ops.isEmpty() && precedence(ops.peek()) >= precedence(operator) && operator != '^') {
                        	double right = values.pop();
                        	double left = values.pop();
                        	char op = ops.pop();
                        	double result = 0;
                        	
                        	if (op == '+') result = left + right;
					        else if (op == '-') result = left - right;
					        else if (op == '*') result = left * right;
					        else if (op == '/') result = left / right;
					        else result = Math.pow(left, right);
                        	
                        	values.push(result);
						}
						ops.push(operator);
					} else {
						throw new IllegalArgumentException("Ungültiges Zeichen: " + Term.charAt(i));
					}
				}

				// Applies what remains from the top down. For "3+4*2" the stack holds + and then
				// *, so 4*2=8 is done first and then 3+8=11.
				while (!ops.isEmpty()) {
					double right = values.pop();
                    double left = values.pop();
                    char op = ops.pop();
                    double result = 0;
                    	
                    if (op == '+') result = left + right;
                    else if (op == '-') result = left - right;
                    else if (op == '*') result = left * right;
                    else if (op == '/') result = left / right;
                    else result = Math.pow(left, right);
                    	
                    values.push(result);
				}
				// Two numbers with no operator between them, as in "3 4", leave an extra value and
				// count as an error.
				if (values.size() > 1)
					throw new IllegalArgumentException();
				// Double division does not throw, so "1/0" answers Infinity rather than the error.
				Answer = String.valueOf(values.pop());
			} catch (Exception e) {
				// Input like "3+" lands here: the final loop pops 3 as the right operand, then
				// finds no left operand.
				Answer = "§4 ERROR, check if its correctly written, we dont support operators like sqrt or sin right now.";
			}
			
			// The error text is told apart from a result by its "§4" prefix, which String.valueOf
			// of a double never produces. Only a numeric result gets the "Answer: " label.
			if (Answer.substring(0, 2).equals("§4")) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal(Answer), false);
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Answer: " + Answer), false);
			}
		}
	}
}
