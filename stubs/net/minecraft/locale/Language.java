// Stand-in for Minecraft's language: en_us.json of every namespace that has one.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static void load(Iterable<String> namespaces) {
		for (String namespace : namespaces) {
			var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
			if (in != null)
				TRANSLATIONS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
		}
	}

	/**
	 * Static in this stub; the game calls getOrDefault on Language.getInstance().
	 */
	public static String getOrDefault(String key) {
		return TRANSLATIONS.getOrDefault(key, key);
	}
}
