/*
 * Registers a /calc command without arguments that sends the calculator usage guide to whoever
 * runs it. The command source's entity is handed to CalcExplanationProcedure, which only messages
 * players on the server side.
 */
package net.mcreator.simplechatcalc.command;

import net.mcreator.simplechatcalc.procedures.CalcExplanationProcedure;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class CalcCommand {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("calc")
                .executes(arguments -> {
                    Level level = arguments.getSource().getUnsidedLevel();

                    Entity entity = arguments.getSource().getEntity();
                    // A source with no entity, such as the server console, gets a fake player for
                    // its server level, so the procedure receives a non-null entity.
                    if (entity == null && level instanceof ServerLevel _servLevel) entity = FakePlayerFactory.getMinecraft(_servLevel);

                    CalcExplanationProcedure.execute(entity);
                    return 0;
                }));
    }
}
