// Stand-in for FML's loading, the host's boot: the mod, its subscribers, registration, config, data, and a client that joins.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

public final class ModLoader {
	public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
	private static ModContainer container;

	/** Steps 1 and 2, once a run: the registries stay filled. */
	public static synchronized void boot() {
		if (container != null)
			return;
		Items.AIR.getDefaultMaxStackSize();
		try {
			// Only the first @Mod class by name is built, and only through an (IEventBus,
			// ModContainer) constructor; FML builds each mod's class and accepts other constructor
			// parameter lists.
			Class<?> modClass = annotated(Mod.class).getFirst();
			container = new ModContainer(modClass.getAnnotation(Mod.class).value());
			modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, container);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The host is a client with its own server, so it takes the subscribers of both sides.
		for (Class<?> subscriber : annotated(EventBusSubscriber.class))
			if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT))
				for (Method method : subscriber.getMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
						subscribe(method, method.getParameterTypes()[0].asSubclass(Event.class));
		for (Registry<?> registry : BuiltInRegistries.ALL)
			MOD_BUS.post(new RegisterEvent(registry));
		RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
		capabilities.registerBlockEntity(Capabilities.Item.BLOCK, BlockEntityType.CHEST, WorldlyContainerWrapper::new);
		MOD_BUS.post(capabilities);
		Language.load(BuiltInRegistries.ITEM.keySet().stream().map(Identifier::namespace).distinct().toList());
	}

	private static <T extends Event> void subscribe(Method method, Class<T> type) {
		(IModBusEvent.class.isAssignableFrom(type) ? MOD_BUS : NeoForge.EVENT_BUS).addListener(type, event -> {
			try {
				method.invoke(null, event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException(e.getCause() instanceof RuntimeException cause ? cause : e);
			}
		});
	}

	/** Steps 3 to 5: the config files under the working folder, the data and the server, then a client joins and runs JEI. */
	public static MinecraftServer start(Path workingFolder) {
		boot();
		container.loadConfigs(workingFolder);
		MinecraftServer server = new MinecraftServer();
		Minecraft.join(server);
		PluginLoader.load(annotated(JeiPlugin.class));
		return server;
	}

	/** The classes in the host's class folder that carry the annotation. */
	static List<Class<?>> annotated(Class<? extends Annotation> annotation) {
		try {
			// Finds classes by walking the host's class folder; FML takes them from its scan of
			// each mod file.
			Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			try (Stream<Path> files = Files.walk(root)) {
				return files.filter(file -> file.toString().endsWith(".class")).<Class<?>>map(file -> load(root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.').replace('\\', '.')))
						.filter(type -> type.isAnnotationPresent(annotation)).sorted(Comparator.comparing(Class::getName)).toList();
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Class<?> load(String name) {
		try {
			return Class.forName(name, false, ModLoader.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
