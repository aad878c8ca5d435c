// Stand-in for NeoForge's config spec: values in sections, read from a TOML file through night-config; the defaults, with their comments, are written where the file lacks them.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	public void load(Path file) {
		CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
		TomlFormat.instance().createParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
		boolean complete = true;
		for (ConfigValue<?> value : values) {
			if (!config.contains(value.path)) {
				config.set(value.path, value.defaultValue);
				config.setComment(value.path, value.comment);
				complete = false;
			}
			value.set(config.get(value.path));
		}
		if (!complete) {
			try {
				Files.createDirectories(file.getParent());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder push(String section) {
			path.add(section);
			return this;
		}

		public Builder pop() {
			path.removeLast();
			return this;
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			List<String> valuePath = new ArrayList<>(path);
			valuePath.add(name);
			ConfigValue<T> value = new ConfigValue<>(valuePath, defaultValue, comment);
			values.add(value);
			comment = null;
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(List.copyOf(values));
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private T value;

		ConfigValue(List<String> path, T defaultValue, String comment) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.value = defaultValue;
			this.comment = comment;
		}

		/** A whole number in the file for a decimal value is read as that decimal. */
		@SuppressWarnings("unchecked")
		private void set(Object raw) {
			// A value of the wrong type throws ClassCastException here, while NeoForge's spec
			// replaces it with the default and rewrites the file.
			value = (T) (defaultValue instanceof Double && raw instanceof Number number ? (Object) number.doubleValue() : defaultValue.getClass().cast(raw));
		}

		/**
		 * Gives the default before load, where NeoForge's value throws until its config is loaded.
		 */
		public T get() {
			return value;
		}
	}
}
