// Stand-in for Minecraft's LootParams: the named values a loot roll may read.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class LootParams {

    private final Map<String, Object> parameters;

    private LootParams(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * Missing keys give null; Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParameter(String key) {
        return (T) parameters.get(key);
    }

    public static class Builder {

        private final Map<String, Object> parameters = new HashMap<>();

        public Builder(ServerLevel level) {
        }

        public Builder withParameter(String key, Object value) {
            parameters.put(key, value);
            return this;
        }

        public Builder withOptionalParameter(String key, Object value) {
            return value == null ? this : withParameter(key, value);
        }

        /**
         * Ignores the set; Minecraft checks required values against it.
         */
        public LootParams create(String parameterSet) {
            return new LootParams(Map.copyOf(parameters));
        }
    }
}
