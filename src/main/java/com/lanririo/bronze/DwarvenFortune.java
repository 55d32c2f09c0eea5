package com.lanririo.bronze;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * The dwarven pickaxe's extra Fortune: every 30 XP levels is one extra
 * level of Fortune, up to 5. Instead of enchanting the tool, this hook
 * grants the bonus per break by rolling the block's loot table twice
 * (with the held tool and with a +bonus Fortune copy, same seed) and
 * dropping only the surplus.
 */
public final class DwarvenFortune {

    /** XP levels per extra level of Fortune. */
    public static final int LEVELS_PER_FORTUNE = 30;
    /** Cap on the XP-based Fortune bonus. */
    public static final int MAX_XP_FORTUNE = 5;

    private DwarvenFortune() {
    }

    /** Bonus Fortune levels for a player: floor(level / 30), max 5. */
    public static int xpFortune(Player player) {
        // Integer division floors the result. For example, 29 levels gives 0, 95 gives 3, and 200
        // is capped at 5.
        return Math.min(player.experienceLevel / LEVELS_PER_FORTUNE, MAX_XP_FORTUNE);
    }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register(DwarvenFortune::afterBlockBreak);
    }

    private static void afterBlockBreak(Level level, Player player, BlockPos pos,
            BlockState state, BlockEntity blockEntity) {
        // Runs only on the server. Creative breaks drop nothing, so there is no surplus to add.
        if (!(level instanceof ServerLevel server) || player.isCreative()) {
            return;
        }
        ItemStack tool = player.getMainHandItem();
        if (!tool.is(BronzeContent.DWARVEN_PICKAXE)) {
            return;
        }
        // At zero bonus both rolls would match, so there is no surplus to drop.
        int bonus = xpFortune(player);
        if (bonus <= 0) {
            return;
        }
        Optional<ResourceKey<LootTable>> tableKey = state.getBlock().getLootTable();
        if (tableKey.isEmpty()) {
            return;
        }
        // Synthetic Fortune copy: identical tool plus +bonus Fortune.
        // The real tool is never enchanted.
        Holder<Enchantment> fortune = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.FORTUNE);
        ItemStack boosted = tool.copy();
        // Adds the bonus on top of any Fortune the tool already has. For example, Fortune III plus
        // bonus 2 gives a level 5 copy.
        boosted.enchant(fortune, EnchantmentHelper.getItemEnchantmentLevel(fortune, tool) + bonus);

        LootTable table = server.getServer().reloadableRegistries().getLootTable(tableKey.get());
        // Both rolls share one seed so they differ only in Fortune. The surplus is then what
        // Fortune added, not random variation.
        long seed = server.getRandom().nextLong();
        // Only the plain roll is used for comparison. The block's normal drops are produced by the
        // break itself.
        List<ItemStack> plain = table.getRandomItems(params(server, pos, state, blockEntity, player, tool), seed);
        List<ItemStack> enriched = table.getRandomItems(params(server, pos, state, blockEntity, player, boosted), seed);
        // The extra items drop at the broken block's position.
        for (ItemStack extra : surplus(plain, enriched)) {
            Block.popResource(server, pos, extra);
        }
    }

    private static LootParams params(ServerLevel server, BlockPos pos, BlockState state,
            BlockEntity blockEntity, Player player, ItemStack tool) {
        return new LootParams.Builder(server)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.BLOCK_STATE, state)
                .withParameter(LootContextParams.TOOL, tool)
                .withOptionalParameter(LootContextParams.THIS_ENTITY, player)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity)
                .create(LootContextParamSets.BLOCK);
    }

    /** Per-item max(0, enriched - plain), re-stacked to item max. */
    private static List<ItemStack> surplus(List<ItemStack> plain, List<ItemStack> enriched) {
        // Net count per item is the enriched count minus the plain count. Items that appear only
        // in the plain roll end up negative.
        Map<Item, Integer> counts = new HashMap<>();
        for (ItemStack stack : enriched) {
            counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
        for (ItemStack stack : plain) {
            counts.merge(stack.getItem(), -stack.getCount(), Integer::sum);
        }
        List<ItemStack> out = new ArrayList<>();
        for (var entry : counts.entrySet()) {
            int remaining = entry.getValue();
            // A count of zero or below drops nothing. Large counts are split into full stacks. For
            // example, 70 of an item with max stack 64 becomes 64 and 6.
            while (remaining > 0) {
                int amount = Math.min(remaining, entry.getKey().getDefaultMaxStackSize());
                out.add(new ItemStack(entry.getKey(), amount));
                remaining -= amount;
            }
        }
        return out;
    }
}
