// Stand-in for Minecraft's LootContextParams: the names of a loot roll's values.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParams {

    public static final String ORIGIN = "origin";
    public static final String BLOCK_STATE = "block_state";
    public static final String TOOL = "tool";
    public static final String THIS_ENTITY = "this_entity";
    public static final String BLOCK_ENTITY = "block_entity";

    private LootContextParams() {
    }
}
