/*
 * Entry class for the mod with id "simplechatcalc"; it holds no code.
 */
package net.mcreator.simplechatcalc;

import net.neoforged.fml.common.Mod;

@Mod("simplechatcalc")
public class SimpleChatCalcMod {
}
