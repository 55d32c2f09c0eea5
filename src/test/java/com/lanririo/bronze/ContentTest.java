/*
 * Checks the mod's creative-tab items and the dwarven pickaxe's bonus drops. The bonus is measured
 * against a loot table that always yields 40 rods. rods rolls that table with a given tool and
 * seed, and the expected drop is the difference between the pickaxe with extra Fortune and the
 * pickaxe without it. breakStone, when asked, installs that table for stone in the server's
 * reloadable registries, breaks one block as the player, and collects the item entities found in
 * the level.
 */
package com.lanririo.bronze;

import static com.lanririo.bronze.BronzeContent.BRONZE_ROD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

class ContentTest {

    /**
     * Forty rods give a Fortune surplus above 64, so the test also sees the drop split into stacks
     * of at most 64.
     */
    private static final LootTable FORTY_RODS = new LootTable(List.of(new ItemStack(BRONZE_ROD, 40)));
    /**
     * Placed one layer above the floor, two blocks along x from the miner at the origin.
     */
    private static final BlockPos STONE = new BlockPos(2, 64, 0);

    /** A survival player holding the pickaxe with Fortune I, at 200 XP levels (5 more Fortune: the bonus stops there). */
    private static Player miner(ServerLevel level) {
        Player player = Host.spawn(level, EntityTypes.PLAYER, 0, 0);
        player.mainHandItem = new ItemStack(BronzeContent.DWARVEN_PICKAXE);
        player.mainHandItem.enchant(new Holder<>(Enchantments.FORTUNE), 1);
        player.experienceLevel = 200;
        return player;
    }

    /** Breaks a stone block, whose loot table the host may fill, and returns what was dropped. */
    private static List<ItemStack> breakStone(ServerLevel level, Player player, boolean withTable) {
        if (withTable) {
            // The key comes from Blocks.STONE.getLootTable(), so breaking stone looks up the table
            // put here.
            level.getServer().reloadableRegistries().lootTables.put(Blocks.STONE.getLootTable().get(), FORTY_RODS);
        }
        level.setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        player.destroyBlock(STONE);
        // Only ItemEntity instances are counted, so the player and any other entities are ignored.
        return level.getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    private static int rods(ServerLevel level, ItemStack tool, long seed) {
        // A BLOCK context with only TOOL set; rolling with the same seed lets two tools be
        // compared draw for draw.
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.TOOL, tool)
                .create(LootContextParamSets.BLOCK);
        return FORTY_RODS.getRandomItems(params, seed).stream().mapToInt(ItemStack::getCount).sum();
    }

    /** A tab's contents, as the host collects them. */
    private static List<Item> tab(ResourceKey<CreativeModeTab> tab) {
        List<Item> items = new ArrayList<>();
        // Listeners add items through items::add, so the list keeps the order in which they added
        // them.
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(items::add);
        return items;
    }

    @Test
    void itemsSitInTheirCreativeTabsAndThePickaxeIsDwarven() throws Exception {
        Host.load();
        assertEquals(List.of(BRONZE_ROD, BronzeContent.BRONZE_BALL), tab(CreativeModeTabs.INGREDIENTS));
        assertEquals(List.of(BronzeContent.BRONZE_BLOCK_ITEM), tab(CreativeModeTabs.BUILDING_BLOCKS));
        assertEquals(List.of(BronzeContent.DWARVEN_PICKAXE), tab(CreativeModeTabs.TOOLS_AND_UTILITIES));
        assertEquals(1, BronzeContent.DWARVEN_PICKAXE.getDefaultMaxStackSize());
        assertEquals(BronzeContent.DWARVEN_MATERIAL.durability(), BronzeContent.DWARVEN_PICKAXE.getMaxDamage());
    }

    @Test
    void xpLevelsAddFortuneAndOnlyTheSurplusDrops() throws Exception {
        ServerLevel level = Host.flatServer();
        // A second level built the same way supplies the reference rolls, so the main level's own
        // random is left untouched for the real break.
        ServerLevel twin = Host.flatServer();
        Player player = miner(level);
        ItemStack pickaxe = miner(twin).getMainHandItem();
        // The twin's random stands where the level's does, so this is the seed the mod will draw.
        long seed = twin.getRandom().nextLong();
        ItemStack boosted = pickaxe.copy();
        // The reference tool carries Fortune 6, the pickaxe's own level 1 plus the extra 5.
        boosted.enchant(new Holder<>(Enchantments.FORTUNE), 1 + 5);
        int surplus = rods(twin, boosted, seed) - rods(twin, pickaxe, seed);

        List<ItemStack> drops = breakStone(level, player, true);

        assertTrue(surplus > 64, "surplus " + surplus);
        // The stacks together must hold exactly the surplus, and each must be rods holding at most
        // 64.
        assertEquals(surplus, drops.stream().mapToInt(ItemStack::getCount).sum());
        assertTrue(drops.stream().allMatch(stack -> stack.is(BRONZE_ROD) && stack.getCount() <= 64), drops::toString);
    }

    @Test
    void noSurplusInCreativeWithAnotherToolUnderThirtyLevelsOrWithoutATable() throws Exception {
        // Each case changes one condition of miner's setup: creative mode, a rod in place of the
        // pickaxe, or 29 levels, one under thirty.
        List<Consumer<Player>> refusals = List.of(
                player -> player.creative = true,
                player -> player.mainHandItem = new ItemStack(BRONZE_ROD),
                player -> player.experienceLevel = 29);
        for (Consumer<Player> refusal : refusals) {
            // A fresh level for each case, so items dropped in an earlier case are never counted.
            ServerLevel level = Host.flatServer();
            Player player = miner(level);
            refusal.accept(player);
            assertEquals(List.of(), breakStone(level, player, true));
        }
        ServerLevel level = Host.flatServer();
        // With withTable false, stone keeps the table it already has, and nothing may drop.
        assertEquals(List.of(), breakStone(level, miner(level), false));
    }
}
