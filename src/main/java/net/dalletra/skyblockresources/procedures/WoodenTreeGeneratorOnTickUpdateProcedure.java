/*
 * Runs one tick of a tree generator block. While the block has a resource set and free inventory
 * space, a timer in its persistent data counts up to max_ticks. On reaching it, the matching tree
 * drops recipe is rolled and its results are placed into the block's own inventory. A separate
 * output_timer pushes up to item_transfer items per slot out toward the stored output_direction.
 * Slots are read through the item capability and shrunk through the Container view, and each timer
 * write is followed by a block update.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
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

public class WoodenTreeGeneratorOnTickUpdateProcedure {
	/**
	 * Wooden tree generator entry point; both thresholds come from its configuration.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		execute(world, x, y, z, ConfigurationConfiguration.WOODEN_TREE_MAX_TICKS.get(), ConfigurationConfiguration.WOODEN_TREE_MAX_TRANSFER.get());
	}

	/**
	 * The stone and iron tree generators run this with their own settings.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, double max_ticks, double item_transfer) {
		double Remainder = 0;
		double NumberToOutput = 0;
		double ResultLooper = 0;
		double Rand = 0;
		double SlotLooper = 0;
		double FreeSpace = 0;
		ArrayList<Object> OutputItemList = new ArrayList<>();
		ArrayList<Object> OutputCount = new ArrayList<>();
		ArrayList<Object> OutputChance = new ArrayList<>();
		ItemStack ResultItemStack = ItemStack.EMPTY;
		{
			SlotLooper = 0;
			FreeSpace = 0;
			// Free space is the sum over all slots of capacity minus current count; e.g. two
			// 64-item slots holding 64 and 10 give 54. A block with no item capability has 0 slots
			// and so no space.
			for (int index0 = 0; index0 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index0++) {
				FreeSpace = (FreeSpace + ((getBlockInventorySlotStackLimit(world, BlockPos.containing(x, y, z), (int) SlotLooper))
						- ((itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper)).getCount())));
				SlotLooper = SlotLooper + 1;
			}
			// With no resource chosen or a full inventory the production timer is not touched, so
			// it resumes where it stopped.
			if (getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name").equals("empty") || FreeSpace <= 0) {
			} else {
				// The timer is reset only once it has reached max_ticks, so with max_ticks 100 it
				// counts 0 to 100 and the roll happens on every 101st call that gets this far.
				if (!(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer") < max_ticks)) {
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
					{
						// Server worlds read recipes from the live recipe manager; elsewhere the
						// copy held in SkyblockResourcesModRecipeTypes.recipes is used.
						List<TreeDropsRecipe> _recipes = null;
						if (world instanceof ServerLevel _level) {
							_recipes = _level.recipeAccess().recipeMap()
								.byType(TreeDropsRecipe.Type.INSTANCE).stream()
								.map(RecipeHolder::value)
								.collect(Collectors.toList());
						} else {
							_recipes = SkyblockResourcesModRecipeTypes.recipes
									.byType(TreeDropsRecipe.Type.INSTANCE)
									.stream().map(RecipeHolder::value)
									.collect(Collectors.toList());
						}
						for (TreeDropsRecipe recipeiterator : _recipes) {
							List<Ingredient> _ingredients = recipeiterator.getIngredients();
							{
								// Only the first ingredient is compared, against the item named by
								// resource_name; the break below makes the first matching recipe
								// the only one used.
								if (_ingredients.get(0).test(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name").toLowerCase(Locale.ENGLISH))))))) {
									List<ItemStack> reciperesult = recipeiterator.getResultItems();
									for (ItemStack stackiterator : reciperesult) {
										ItemStack itemstackiterator = stackiterator.copy();
										// The three lists are filled in step, so index i of
										// OutputItemList, OutputCount and OutputChance describes
										// the same drop; results are kept as id strings and
										// resolved again below.
										OutputItemList.add(BuiltInRegistries.ITEM.getKey(itemstackiterator.getItem()).toString());
										OutputCount.add(itemstackiterator.getCount());
									}
									{
										for (String stringiterator : recipeiterator.strings())
											OutputChance.add(stringiterator);
									}
									ResultLooper = ResultLooper + 1;
									break;
								}
							}
						}
					}
					ResultLooper = 0;
					for (int index1 = 0; index1 < OutputItemList.size(); index1++) {
						// Each drop rolls on its own: a uniform value in [0, 1) passes when it is
						// at most the parsed chance, e.g. "0.25" passes in about one cycle out of
						// four; an unparsable chance reads as 0.
						Rand = Mth.nextDouble(RandomSource.create(), 0, 1);
						if (Rand <= parseDouble(((OutputChance.get((int) (ResultLooper))) instanceof String _s ? _s : ""))) {
							ResultItemStack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(((OutputItemList.get((int) (ResultLooper))) instanceof String _s ? _s : "")
									.toLowerCase(Locale.ENGLISH)))).copy();
							// The amount is drawn inclusively between 1 and the recipe count, so a
							// count of 3 yields 1, 2 or 3.
							ResultItemStack.setCount(Mth.nextInt(RandomSource.create(), 1, (int) ((OutputCount.get((int) (ResultLooper))))));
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
							_blockEntity.getPersistentData().putDouble("timer", (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer")) + 1);
						if (world instanceof Level _level)
							_level.sendBlockUpdated(_bp, _bs, _bs, 3);
					}
				}
			}
		}
		// Output runs whether or not production ran, on its own counter checked against the same
		// max_ticks.
		if (!(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer") < max_ticks)) {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("output_timer", 0);
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
			{
				SlotLooper = 0;
				for (int index2 = 0; index2 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index2++) {
					// At most item_transfer items leave each slot per output cycle; empty slots
					// give 0 and are skipped.
					NumberToOutput = Math.min(item_transfer, itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).getCount());
					if (NumberToOutput != 0) {
						// PlaceOutputItemsProcedure returns how many items it could not place, and
						// only the placed part is removed; e.g. 8 offered with 2 left over shrinks
						// the slot by 6.
						Remainder = PlaceOutputItemsProcedure.execute(world, x, y, z, NumberToOutput, getBlockNBTString(world, BlockPos.containing(x, y, z), "output_direction"),
								BuiltInRegistries.ITEM.getKey((itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).copy()).getItem()).toString());
						if (world instanceof ServerLevel _level) {
							BlockEntity _ent = _level.getBlockEntity(BlockPos.containing(x, y, z));
							// Removal goes through the block entity's Container view and happens
							// only on a ServerLevel.
							if (_ent instanceof Container _container)
								_container.getItem((int) SlotLooper).shrink((int) (NumberToOutput - Remainder));
						}
					}
					SlotLooper = SlotLooper + 1;
				}
			}
		} else {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("output_timer", (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer")) + 1);
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		}
		// Runs during wall-clock minutes divisible by 5, read from the system calendar rather than
		// game time.
		if ((Calendar.getInstance().get(Calendar.MINUTE)) % 5 == 0) {
			Vec3 center = new Vec3(x, y + 0.8, z);
			// The box reaches one block in every direction from (x, y + 0.8, z), and entities are
			// visited nearest first.
			for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(1), e -> true).stream()
					.sorted(Comparator.comparingDouble(entity -> entity.distanceToSqr(center))).toList()) {
				// Only item entities whose stack has custom data with type "display" get their
				// pickup delay set; other entities in the box are left alone.
				if (entityiterator instanceof ItemEntity && ((entityiterator instanceof ItemEntity _itemEnt ? _itemEnt.getItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
						.getStringOr("type", "").equals("display"))) {
					if (entityiterator instanceof ItemEntity _itemEntity)
						_itemEntity.setPickUpDelay(30000);
				}
			}
		}
	}

	/**
	 * Returns 0 when the world has no capability lookup or the block exposes no item handler, so
	 * both slot loops then run zero times.
	 */
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
		if (world instanceof ILevelExtension _ext) {
			ResourceHandler<ItemResource> _itemHandler = _ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (_itemHandler != null)
				return _itemHandler.size();
		}
		return 0;
	}

	private static int getBlockInventorySlotStackLimit(LevelAccessor world, BlockPos pos, int slotId) {
		if (world instanceof ILevelExtension _ext) {
			ResourceHandler<ItemResource> _itemHandler = _ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			// Missing handlers and out-of-range slots give a capacity of 0; otherwise the capacity
			// is asked for the resource currently in the slot.
			if (_itemHandler != null && slotId >= 0 && slotId < _itemHandler.size())
				return _itemHandler.getCapacityAsInt(slotId, _itemHandler.getResource(slotId));
		}
		return 0;
	}

	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slot) {
		if (world instanceof ILevelExtension _ext) {
			ResourceHandler<ItemResource> _itemHandler = _ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (_itemHandler != null)
				return ItemUtil.getStack(_itemHandler, slot);
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Returns an empty string when the block entity or the tag is missing.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getStringOr(tag, "");
		return "";
	}

	/**
	 * A missing tag reads as 0, so a fresh block counts from zero. A missing block entity gives
	 * -1, which stays below any positive max_ticks and so never triggers a reset branch.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDoubleOr(tag, 0);
		return -1;
	}

	/**
	 * Blank, null or non-numeric text gives 0, since every exception is caught.
	 */
	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
