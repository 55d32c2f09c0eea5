/*
 * Registers the mod's items, block, block item and pickaxe tool material while the class loads,
 * because every value is built in a static field initializer. Each helper creates a key under the
 * mod's namespace, puts it on the properties with setId before the object is constructed, and
 * registers the object under that same key. register() only adds the finished items to three
 * creative tabs, and calling it is also what makes the class load and the registrations run.
 */
package com.lanririo.bronze;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Items and blocks added by the mod.
 */
public final class BronzeContent {

    /**
     * The helper builds a plain Item, so these two have no behaviour beyond existing in the
     * registry.
     */
    public static final Item BRONZE_ROD = registerItem("bronze_rod", new Item.Properties());
    public static final Item BRONZE_BALL = registerItem("bronze_ball", new Item.Properties());

    /**
     * Tool stats (3122 uses, 19.0 mining speed, +4 attack damage,
     * 15 enchantability), mining whatever netherite tools can mine.
     */
    public static final ToolMaterial DWARVEN_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            3122,
            19.0f,
            4.0f,
            15,
            TagKey.create(Registries.ITEM, BronzeMod.id("dwarven_pickaxe_repair")));

    /** The dwarven pickaxe; its extra Fortune is granted by DwarvenFortune. */
    public static final Item DWARVEN_PICKAXE = registerItem("dwarven_pickaxe",
            new Item.Properties()
                    .pickaxe(DWARVEN_MATERIAL, 1.0f, -2.8f));

    /** Storage block with copper sounds. */
    public static final Block BRONZE_BLOCK = registerBlock("bronze_block",
            BlockBehaviour.Properties.of()
                    .strength(5.0f, 6.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.COPPER));

    /**
     * Static initializers run top to bottom, so this line must stay below BRONZE_BLOCK; if it
     * moved above, the block item would be built around a null block. It reuses the name
     * "bronze_block" without a clash because the key is created in the item registry, not the
     * block registry.
     */
    public static final Item BRONZE_BLOCK_ITEM = registerBlockItem("bronze_block", BRONZE_BLOCK);

    private BronzeContent() {
    }

    /**
     * The key is stored on the properties before the Item is built, and the same key is then
     * passed to Registry.register, so the item's own id and its registry entry always match.
     */
    private static Item registerItem(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BronzeMod.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    /**
     * Follows the same pattern as registerItem, but for blocks: the key is set on the block
     * properties and the same key is used for registration.
     */
    private static Block registerBlock(String name, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, BronzeMod.id(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }

    /**
     * Uses fresh Item.Properties, so the block item has default item settings, and its key is in
     * the item registry under the given name.
     */
    private static Item registerBlockItem(String name, Block block) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BronzeMod.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key,
                new BlockItem(block, new Item.Properties().setId(key)));
    }

    /**
     * Each listener appends to the end of the vanilla tab's contents. Calling this more than once
     * would register the listeners again, and each item would then be added more than once.
     */
    public static void register() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(output -> {
            output.accept(BRONZE_ROD);
            output.accept(BRONZE_BALL);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
                .register(output -> output.accept(BRONZE_BLOCK_ITEM));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(output -> output.accept(DWARVEN_PICKAXE));
    }
}
