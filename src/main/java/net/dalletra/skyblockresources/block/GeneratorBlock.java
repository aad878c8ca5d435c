/*
 * Generator blocks keep their state in the block entity's persistent data, under keys that the
 * tick and break procedures also read: resource_name (an item id or "empty"), item_uuid (the
 * floating display item) and output_direction (a face name). useItemOn writes these keys, and
 * getTicker runs the tier's procedure on the server only. playerWillDestroy copies them into the
 * map variables before the break procedure runs.
 */
package net.dalletra.skyblockresources.block;

import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.init.SkyblockResourcesModItems;
import net.dalletra.skyblockresources.network.SkyblockResourcesModVariables;
import net.dalletra.skyblockresources.procedures.GeneratorBlockDestroyedByPlayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * What the ten generators share. A generator takes a resource from the player's hand when it holds
 * none, runs its tier's procedure every server tick, and takes its output face from the screwdriver.
 */
public class GeneratorBlock extends Block implements EntityBlock {
	/**
	 * Builds the tier's block entity, which fixes its slot count.
	 */
	private final BlockEntityType.BlockEntitySupplier<?> blockEntity;
	private final TickProcedure tickProcedure;
	private final String itemTag;
	/**
	 * Lower tiers' tag names; the tree generators and the wooden one pass none, so they take only
	 * itemTag.
	 */
	private final String[] previousTierTags;

	/**
	 * The generator accepts the items of skyblock_resources:itemTag, and those of the lower tiers'
	 * tags while allow_previous_tier_items is on.
	 */
	public GeneratorBlock(Properties properties, BlockEntityType.BlockEntitySupplier<?> blockEntity, TickProcedure tickProcedure, String itemTag, String... previousTierTags) {
		super(properties);
		this.blockEntity = blockEntity;
		this.tickProcedure = tickProcedure;
		this.itemTag = itemTag;
		this.previousTierTags = previousTierTags;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return blockEntity.create(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Client levels get no ticker, so all generation runs on the server; the ticker passes the
		// integer block coordinates as doubles.
		return level.isClientSide() ? null : (world, pos, blockState, entity) -> tickProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, BlockHitResult hitResult) {
		CompoundTag data = level.getBlockEntity(pos).getPersistentData();
		// Checked before the resource test, so the face can still be changed while a resource is
		// held.
		if (stack.getItem() == SkyblockResourcesModItems.SCREWDRIVER.get()) {
			// Stores the enum name, such as "NORTH", which the tick procedure passes to the output
			// step.
			data.putString("output_direction", hitResult.getDirection().name());
			return InteractionResult.SUCCESS;
		}
		// A missing resource_name reads as "", which also fails the "empty" test, so such a block
		// takes nothing.
		if (!data.getStringOr("resource_name", "").equals("empty") || !accepts(stack))
			return InteractionResult.PASS;
		// The display item floats on the block and is never picked up; the tick and break
		// procedures find it by its custom data type "display".
		ItemStack display = stack.copyWithCount(1);
		CompoundTag displayData = new CompoundTag();
		displayData.putString("type", "display");
		display.set(DataComponents.CUSTOM_DATA, CustomData.of(displayData));
		ItemEntity displayEntity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.75, pos.getZ() + 0.5, display);
		// Short.MAX_VALUE is the pick-up delay that the game treats as never picking up.
		displayEntity.setPickUpDelay(Short.MAX_VALUE);
		level.addFreshEntity(displayEntity);
		// Full registry id, e.g. "minecraft:cobblestone", which the tick procedure parses back
		// into the item.
		data.putString("resource_name", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		data.putString("item_uuid", displayEntity.getStringUUID());
		// Only one item leaves the hand: a stack of 3 is left with 2.
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}

	private boolean accepts(ItemStack stack) {
		boolean accepted = stack.is(ItemTags.create(Identifier.parse("skyblock_resources:" + itemTag)));
		for (String tag : previousTierTags)
			accepted = accepted || ConfigurationConfiguration.ALLOW_PREVIOUS.get() && stack.is(ItemTags.create(Identifier.parse("skyblock_resources:" + tag)));
		return accepted;
	}

	/**
	 * Hands the resource and the display item's UUID to the break procedure through the map
	 * variables.
	 */
	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state) {
		CompoundTag data = level.getBlockEntity(pos).getPersistentData();
		SkyblockResourcesModVariables.MapVariables variables = SkyblockResourcesModVariables.MapVariables.get(level);
		variables.GLOBAL_RESOURCE_NAME = data.getStringOr("resource_name", "empty");
		// With no resource there is nothing to drop, so the count is 0.
		variables.GLOBAL_ITEMS = variables.GLOBAL_RESOURCE_NAME.equals("empty") ? 0 : 1;
		variables.GLOBAL_ITEM_UUID = data.getStringOr("item_uuid", "");
		// Marks the saved data as changed so that these values are written out with the world.
		variables.setDirty();
		// Runs before super.playerWillDestroy, with the variables already set.
		GeneratorBlockDestroyedByPlayerProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ());
		return super.playerWillDestroy(level, pos, state);
	}

	/**
	 * Matches the procedures' execute signature, so either a method reference or a lambda that
	 * adds tier settings fits.
	 */
	public interface TickProcedure {
		void execute(LevelAccessor world, double x, double y, double z);
	}
}
