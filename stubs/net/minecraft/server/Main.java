// Stand-in for the game server and its mod loader: loads one mod jar and serves one player from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;

public class Main {
	public static void main(String[] args) throws Exception {
		File file = new File(args[0]);
		try (JarFile jar = new JarFile(file); URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Main.class.getClassLoader())) {
			if (jar.getEntry("META-INF/neoforge.mods.toml") == null)
				throw new IllegalArgumentException(args[0] + " is not a mod: it has no META-INF/neoforge.mods.toml");
			for (JarEntry entry : Collections.list(jar.entries())) {
				if (!entry.getName().endsWith(".class"))
					continue;
				String name = entry.getName();
				Class<?> type = loader.loadClass(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
				// Builds each @Mod class through its no-argument constructor and ignores the
				// annotation's id. The real loader matches that id against the mods listed in
				// neoforge.mods.toml.
				if (type.isAnnotationPresent(Mod.class))
					type.getDeclaredConstructor().newInstance();
				if (type.isAnnotationPresent(EventBusSubscriber.class))
					NeoForge.EVENT_BUS.register(type);
			}
		}

		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("/"))
				dispatcher.execute(line.substring(1), new CommandSourceStack(player, level));
			else if (!NeoForge.EVENT_BUS.post(new ServerChatEvent(player, line)).isCanceled())
				System.out.println("<Player> " + line);
		}
	}
}
