// Stand-in for FML's mod container: the mod's id and its config files.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		configs.put(type, spec);
	}

	/** Reads config/<modid>-<type>.toml under the working folder. */
	public void loadConfigs(Path workingFolder) {
		configs.forEach((type, spec) -> spec.load(workingFolder.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
	}
}
