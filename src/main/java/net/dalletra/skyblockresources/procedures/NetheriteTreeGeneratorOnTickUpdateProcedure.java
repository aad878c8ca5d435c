/*
 * Runs one tick of the netherite tree generator block at (x, y, z). While a resource is stored in
 * "resource_name" and the inventory has free space, a "timer" in the block entity's persistent
 * data counts up to NETHERITE_TREE_MAX_TICKS. At that point it is reset, and the first tree-drops
 * recipe matching the resource is rolled result by result into the inventory through
 * PlaceItemStackInInventoryProcedure. A separate "output_timer" counts to the same limit and then
 * pushes each slot's items toward "output_direction" through PlaceOutputItemsProcedure. Timer
 * writes happen only off the client, and helper methods read the item capability and persistent
 * data with defaults.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.dalletra.skyblockresources.init.SkyblockResourcesModRecipeTypes;
import net.dalletra.skyblockresources.jei_recipes.TreeDropsRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.extensions.ILevelExtension;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class NetheriteTreeGeneratorOnTickUpdateProcedure {
	/**
	 * Coordinates are doubles; each BlockPos.containing call floors them to the block position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double Remainder = 0;
		double NumberToOutput = 0;
		double ResultLooper = 0;
		double Rand = 0;
		double SlotLooper = 0;
		double FreeSpace = 0;
		// These three lists run in parallel: the same index holds one recipe result's item id
		// string, its maximum count and its chance string.
		ArrayList<Object> OutputItemList = new ArrayList<>();
		ArrayList<Object> OutputCount = new ArrayList<>();
		ArrayList<Object> OutputChance = new ArrayList<>();
		ItemStack ResultItemStack = ItemStack.EMPTY;
		SlotLooper = 0;
		FreeSpace = 0;
		// Sum the free space over all slots
		for (int index0 = 0; index0 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index0++) {
			// Free space is each slot's capacity minus its count. Two slots of capacity 64 holding
			// 10 and 64 items give 54 + 0 = 54.
			FreeSpace = FreeSpace + (getBlockInventorySlotStackLimit(world, BlockPos.containing(x, y, z), (int) SlotLooper) - itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).getCount());
			SlotLooper = SlotLooper + 1;
		}
		// Production needs a stored resource other than "empty" and at least one free item in some
		// slot; otherwise neither timer branch below runs.
		if (!(getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name").equals("empty")) && FreeSpace > 0) {
			if (!(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer") < ConfigurationConfiguration.NETHERITE_TREE_MAX_TICKS.get())) {
				// The timer is reset before the drops are rolled, so the next cycle counts again
				// from zero.
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("timer", 0);
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.WHITE_SMOKE, x + 0.5, y + 0.5, z + 0.5, 3, -0.3, -0.3, -0.3, 0);
				ResultLooper = 0;
				OutputItemList.clear();
				OutputCount.clear();
				OutputChance.clear();
				List<TreeDropsRecipe> recipes = null;
				// A server level reads recipes from its own recipe map. Any other level falls back
				// to the mod's copy in SkyblockResourcesModRecipeTypes.recipes.
				if (world instanceof ServerLevel) {
					recipes = ((ServerLevel) world).recipeAccess().recipeMap().byType(TreeDropsRecipe.Type.INSTANCE).stream().map(RecipeHolder::value).collect(Collectors.toList());
				} else {
					recipes = SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream().map(RecipeHolder::value).collect(Collectors.toList());
				}
				// Collect results and chances of the first recipe matching the stored resource
				for (TreeDropsRecipe recipe : recipes) {
					List<Ingredient> ingredients = recipe.getIngredients();
					// The stored resource name is lowercased and parsed to an item, and a recipe
					// is skipped unless its first ingredient accepts that item.
					if (!(ingredients.get(0).test(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name").toLowerCase(java.util.Locale.ENGLISH))))))) {
						continue;
					}
					List<ItemStack> recipeOutputItemstackList = recipe.getResultItems();
					for (ItemStack recipeOutputItemstack : recipeOutputItemstackList) {
						ItemStack stack = recipeOutputItemstack.copy();
						// Each result is stored as its registry id string plus its stack count,
						// which later serves as the upper bound of the rolled count.
						OutputItemList.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
						OutputCount.add(stack.getCount());
					}
					// Chances are the recipe's strings, matched to results by position.
					List<String> recipeStrings = recipe.strings();
					for (String chance : recipeStrings) {
						OutputChance.add(chance);
					}
					ResultLooper = ResultLooper + 1;
					// The break stops at the first matching recipe, so at most one recipe
					// contributes results.
					break;
				}
				// The index is reset so the roll loop walks the parallel lists from the start.
				ResultLooper = 0;
				for (int index1 = 0; index1 < OutputItemList.size(); index1++) {
					// Each result gets its own roll in [0, 1) and succeeds when the roll is at
					// most its chance. With "0.25", about one cycle in four drops the item; a
					// chance that fails to parse counts as 0.
					Rand = Mth.nextDouble(RandomSource.create(), 0, 1);
					if (Rand <= parseDouble(OutputChance.get((int) ResultLooper) instanceof String _s ? _s : "")) {
						ResultItemStack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((OutputItemList.get((int) ResultLooper) instanceof String _s ? _s : "").toLowerCase(java.util.Locale.ENGLISH)))).copy();
						// The count is uniform between 1 and the recipe count inclusive. A recipe
						// count of 4 gives 1 to 4 items.
						ResultItemStack.setCount(Mth.nextInt(RandomSource.create(), 1, ((Integer) OutputCount.get((int) ResultLooper))));
						PlaceItemStackInInventoryProcedure.execute(world, x, y, z, ResultItemStack);
					}
					ResultLooper = ResultLooper + 1;
				}
			} else {
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("timer", (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer") + 1));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		}
		// The output timer runs on every tick, whether or not a resource is set or space is free,
		// and counts to the same limit as production.
		if (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer") < ConfigurationConfiguration.NETHERITE_TREE_MAX_TICKS.get()) {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("output_timer", (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer") + 1));
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("output_timer", 0);
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
			SlotLooper = 0;
			for (int index2 = 0; index2 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index2++) {
				// Each slot sends up to this many items on every output pass, never more than it
				// holds. A value of 0 turns output off.
				NumberToOutput = Math.min(ConfigurationConfiguration.NETHERITE_TREE_MAX_TRANSFER.get(), itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).getCount());
				if (NumberToOutput != 0) {
					// Passes the amount, the stored direction and the slot's item id. The return
					// value is the part that could not be placed.
					Remainder = PlaceOutputItemsProcedure.execute(world, x, y, z, NumberToOutput, getBlockNBTString(world, BlockPos.containing(x, y, z), "output_direction"),
							BuiltInRegistries.ITEM.getKey(itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).copy().getItem()).toString());
					// Remove what was actually moved out
					if (world instanceof ServerLevel _level && _level.getBlockEntity(BlockPos.containing(x, y, z)) instanceof Container _container) {
						// The slot shrinks by what actually left. Sending 8 with a remainder of 3
						// removes 5, but only on a server level whose block entity is a Container.
						_container.getItem((int) SlotLooper).shrink((int) (NumberToOutput - Remainder));
					}
				}
				SlotLooper = SlotLooper + 1;
			}
		}
		// Keep nearby display items from being picked up
		if (Calendar.getInstance().get(Calendar.MINUTE) % 5 == 0) {
			Vec3 center = new Vec3(x, y + 0.8, z);
			// The box extends one block in each direction around the point 0.8 above (x, y, z).
			AABB boundingBox = new AABB(center, center).inflate(1.0);
			for (final Entity entityiterator : world.getEntitiesOfClass(Entity.class, boundingBox, e -> true).stream().sorted(Comparator.comparingDouble(entity -> entity.distanceToSqr(center))).toList()) {
				// Only item entities whose custom data has "type" equal to "display" qualify.
				// Stacks without custom data read as an empty tag and give "".
				if (entityiterator instanceof ItemEntity && ((ItemEntity) entityiterator).getItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("type", "").equals("display")) {
					if (entityiterator instanceof ItemEntity _ent) {
						_ent.setPickUpDelay(30000);
					}
				}
			}
		}
	}

	/**
	 * Returns 0 when the block exposes no item capability, so every slot loop in execute then does
	 * nothing.
	 */
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
		if (world instanceof ILevelExtension capAccess) {
			ResourceHandler<ItemResource> itemHandler = capAccess.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return itemHandler.size();
		}
		return 0;
	}

	/**
	 * Returns the slot's capacity for the resource it currently holds. An out-of-range slot or a
	 * missing handler gives 0.
	 */
	private static int getBlockInventorySlotStackLimit(LevelAccessor world, BlockPos pos, int slotid) {
		if (world instanceof ILevelExtension capAccess) {
			ResourceHandler<ItemResource> itemHandler = capAccess.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null) {
				if (!(slotid < 0 || slotid >= itemHandler.size())) {
					return itemHandler.getCapacityAsInt(slotid, itemHandler.getResource(slotid));
				}
			}
		}
		return 0;
	}

	/**
	 * Returns ItemStack.EMPTY, whose count is 0, when no handler exists, so it adds nothing to the
	 * free-space sum.
	 */
	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slotid) {
		if (world instanceof ILevelExtension capAccess) {
			ResourceHandler<ItemResource> itemHandler = capAccess.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return ItemUtil.getStack(itemHandler, slotid);
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Returns "" for both a missing block entity and a missing tag.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getStringOr(tag, "");
		return "";
	}

	/**
	 * A missing tag reads as 0, while a missing block entity gives -1. Both are below a positive
	 * limit, so they fall into the counting branches.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null) {
			return blockEntity.getPersistentData().getDoubleOr(tag, 0);
		}
		return -1;
	}

	/**
	 * Surrounding spaces are trimmed; any text that is not a number yields 0.
	 */
	private static double parseDouble(String string) {
		try {
			return Double.parseDouble(string.trim());
		} catch (Exception e) {
		}
		return 0;
	}
}
