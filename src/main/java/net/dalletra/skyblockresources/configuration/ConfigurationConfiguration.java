/*
 * Builds one NeoForge config spec that holds a particle toggle, a lower-tier-items toggle and
 * per-tier tuning numbers for five ordinary generators and five tree generators. A single static
 * initializer defines every entry on the shared BUILDER. It groups the entries into sections with
 * push/pop and builds SPEC only at the end, so the spec holds exactly the entries defined before
 * that call. Each entry is kept as a ConfigValue whose get() yields the loaded value or its
 * default. Every tier number is a Double, so any use as a whole count needs a conversion by the
 * reader.
 */
package net.dalletra.skyblockresources.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationConfiguration {
    /**
     * Every define below appends to this builder in order. Its pushes and pops must balance before
     * build(), or later sections end up nested inside earlier ones.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Assigned last in the static block, so it covers every entry defined above it.
     */
    public static final ModConfigSpec SPEC;
    /**
     * Stored at path general.emit_particles_when_working, default true.
     */
    public static final ModConfigSpec.ConfigValue<Boolean> EMIT_PARTICLES;

    /**
     * Lives at general.non_tree_generators.allow_previous_tier_items because it is defined between
     * the nested push and its pop.
     */
    public static final ModConfigSpec.ConfigValue<Boolean> ALLOW_PREVIOUS;

    /**
     * Each ordinary tier has four entries: interval, amount per cycle, inventory cap and push
     * amount. With the wooden defaults, 2 items every 40 ticks is 2 items every two seconds at the
     * game's normal 20 ticks per second. If nothing is pushed out, the 128 cap fills after 64
     * cycles, which is 128 seconds.
     */
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_MAX_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> STONE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> STONE_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> STONE_MAX_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> STONE_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> IRON_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> IRON_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> IRON_MAX_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> IRON_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_MAX_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_MAX_ITEMS;
    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_MAX_TRANSFER;

    /**
     * Tree tiers have only an interval and a push amount; they define no items-per-cycle value and
     * no inventory cap.
     */
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_TREE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> WOODEN_TREE_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> STONE_TREE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> STONE_TREE_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> IRON_TREE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> IRON_TREE_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_TREE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> DIAMOND_TREE_MAX_TRANSFER;

    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_TREE_MAX_TICKS;
    public static final ModConfigSpec.ConfigValue<Double> NETHERITE_TREE_MAX_TRANSFER;



    static {
        // Entries defined until the matching pop get the "general." path prefix.
        BUILDER.push("general");

        EMIT_PARTICLES = BUILDER
                .comment("Generator will emit particles when working")
                .define("emit_particles_when_working", true);

        // This push is nested inside general, so the section path is general.non_tree_generators.
        BUILDER.push("non_tree_generators");

        ALLOW_PREVIOUS = BUILDER
                .comment("Higher tier generators also generate lower tier items")
                .define("allow_previous_tier_items", true);

        BUILDER.pop();

        // The second pop returns to the root; without both pops, every tier section below would be
        // nested under general.
        BUILDER.pop();

        // Each tier section is a root-level table, and the key inside it repeats the tier name,
        // e.g. wooden.wooden_max_ticks_per_generation.
        BUILDER.push("wooden");

        WOODEN_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("wooden_max_ticks_per_generation", 40D);

        WOODEN_ITEMS = BUILDER
                .comment("Items per Generation")
                .define("wooden_items_per_generation", 2D);

        WOODEN_MAX_ITEMS = BUILDER
                .comment("Max Items in Inventory")
                .define("wooden_max_items", 128D);

        // For every ordinary tier the default push amount equals the default items per cycle (2,
        // 4, 4, 16, 32), so one cycle's default push matches its default yield.
        WOODEN_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("wooden_item_transfer_per_generation", 2D);

        BUILDER.pop();

        BUILDER.push("stone");

        STONE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("stone_max_ticks_per_generation", 40D);

        STONE_ITEMS = BUILDER
                .comment("Items per Generation")
                .define("stone_items_per_generation", 4D);

        STONE_MAX_ITEMS = BUILDER
                .comment("Max Items in Inventory")
                .define("stone_max_items", 256D);

        STONE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("stone_item_transfer_per_generation", 4D);

        BUILDER.pop();

        BUILDER.push("iron");

        IRON_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("iron_max_ticks_per_generation", 20D);

        IRON_ITEMS = BUILDER
                .comment("Items per Generation")
                .define("iron_items_per_generation", 4D);

        IRON_MAX_ITEMS = BUILDER
                .comment("Max Items in Inventory")
                .define("iron_max_items", 512D);

        IRON_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("iron_item_transfer_per_generation", 4D);

        BUILDER.pop();

        BUILDER.push("diamond");

        DIAMOND_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("diamond_max_ticks_per_generation", 10D);

        DIAMOND_ITEMS = BUILDER
                .comment("Items per Generation")
                .define("diamond_items_per_generation", 16D);

        DIAMOND_MAX_ITEMS = BUILDER
                .comment("Max Items in Inventory")
                .define("diamond_max_items", 1024D);

        DIAMOND_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("diamond_item_transfer_per_generation", 16D);

        BUILDER.pop();

        BUILDER.push("netherite");

        // Netherite keeps diamond's 10-tick interval and doubles the rest: 32 items every half
        // second at 20 ticks per second, with up to 2048 held.
        NETHERITE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("netherite_max_ticks_per_generation", 10D);

        NETHERITE_ITEMS = BUILDER
                .comment("Items per Generation")
                .define("netherite_items_per_generation", 32D);

        NETHERITE_MAX_ITEMS = BUILDER
                .comment("Max Items in Inventory")
                .define("netherite_max_items", 2048D);

        NETHERITE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("netherite_item_transfer_per_generation", 32D);

        BUILDER.pop();

        // Tree intervals fall through 1200, 1000, 800, 400 and 200 ticks from wooden to netherite,
        // which is one minute down to ten seconds at 20 ticks per second. Push amounts double at
        // each tier, from 4 up to 64.
        BUILDER.push("wooden_tree_generator");

        WOODEN_TREE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("wooden_tree_max_ticks_per_generation", 1200D);

        WOODEN_TREE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("wooden_tree_item_transfer_per_generation", 4D);

        BUILDER.pop();

        BUILDER.push("stone_tree_generator");

        STONE_TREE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("stone_tree_max_ticks_per_generation", 1000D);

        STONE_TREE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("stone_tree_item_transfer_per_generation", 8D);

        BUILDER.pop();

        BUILDER.push("iron_tree_generator");

        IRON_TREE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("iron_tree_max_ticks_per_generation", 800D);

        IRON_TREE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("iron_tree_item_transfer_per_generation", 16D);

        BUILDER.pop();

        BUILDER.push("diamond_tree_generator");

        DIAMOND_TREE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("diamond_tree_max_ticks_per_generation", 400D);

        DIAMOND_TREE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("diamond_tree_item_transfer_per_generation", 32D);

        BUILDER.pop();

        BUILDER.push("netherite_tree_generator");

        NETHERITE_TREE_MAX_TICKS = BUILDER
                .comment("Ticks between Item Generation")
                .define("netherite_tree_max_ticks_per_generation", 200D);

        NETHERITE_TREE_MAX_TRANSFER = BUILDER
                .comment("Max Items It will push to output storage per  generation cycle[MAX 64]")
                .define("netherite_tree_item_transfer_per_generation", 64D);

        BUILDER.pop();


        // Building must come after every define and the final pop; an entry defined after this
        // call would not belong to SPEC.
        SPEC = BUILDER.build();
    }
}
