// Stand-in for Minecraft's SoundManager: the events every assets/<namespace>/sounds.json defines,
// each weighing the sum of its sounds' weights (1 each unless given).
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {

    private final Map<Identifier, WeighedSoundEvents> events = new HashMap<>();

    public SoundManager(ResourceManager resources) {
        for (String namespace : resources.getNamespaces()) {
            // Reads one sounds.json per namespace from the class path, once at construction,
            // whereas Minecraft loads every resource pack's copy through the resource manager on
            // reload and merges them.
            InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json");
            if (in == null) {
                continue;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> event : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    int weight = 0;
                    for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                        JsonObject entry = sound.isJsonObject() ? sound.getAsJsonObject() : new JsonObject();
                        weight += entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                    }
                    events.put(Identifier.fromNamespaceAndPath(namespace, event.getKey()), new WeighedSoundEvents(weight));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public WeighedSoundEvents getSoundEvent(Identifier id) {
        return events.get(id);
    }

    public Collection<Identifier> getAvailableSounds() {
        return events.keySet();
    }
}
