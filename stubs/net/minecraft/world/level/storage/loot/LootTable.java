// Stand-in for Minecraft's LootTable: a list of drops whose counts Fortune on the TOOL raises, each
// count times (1 + max(0, nextInt(fortune + 2) - 1)), all drawn from one random made from the seed.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootTable {

    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<ItemStack> drops;

    public LootTable(List<ItemStack> drops) {
        this.drops = drops;
    }

    public List<ItemStack> getRandomItems(LootParams params, long seed) {
        RandomSource random = RandomSource.create(seed);
        ItemStack tool = params.getParameter(LootContextParams.TOOL);
        int fortune = tool == null ? 0 : EnchantmentHelper.getItemEnchantmentLevel(new Holder<>(Enchantments.FORTUNE), tool);
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack drop : drops) {
            // Fortune raises every drop here; in Minecraft only entries whose functions apply
            // Fortune do.
            int multiplier = 1 + Math.max(0, random.nextInt(fortune + 2) - 1);
            items.add(new ItemStack(drop.getItem(), drop.getCount() * multiplier));
        }
        return items;
    }
}
