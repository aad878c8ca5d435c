/*
 * Runs each tick for a tree generator block and uses the block entity's persistent data as its
 * state. While a resource_name is set and the inventory has free space, "timer" counts up to
 * DIAMOND_TREE_MAX_TICKS; when it gets there it is reset, and the first TreeDropsRecipe matching
 * the resource supplies drops, which are rolled against their chances and stored through
 * PlaceItemStackInInventoryProcedure. A separate "output_timer" on the same limit pushes up to
 * DIAMOND_TREE_MAX_TRANSFER items from each slot through PlaceOutputItemsProcedure toward
 * "output_direction". During every fifth wall-clock minute, nearby display items get a long pickup
 * delay. Private helpers read the inventory through the item capability and read NBT with
 * defaults.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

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

public class DiamondTreeGeneratorOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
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

		SlotLooper = 0;
		FreeSpace = 0;
		{
			for (int index0 = 0; index0 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index0++) {
				// Free space is the sum over slots of capacity minus count. For example, two
				// 64-capacity slots holding 10 and 64 give 54 + 0 = 54, and production only runs
				// when this is above 0.
				FreeSpace = FreeSpace + (getBlockInventorySlotStackLimit(world, BlockPos.containing(x, y, z), (int) SlotLooper) - itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).getCount());
				SlotLooper = SlotLooper + 1;
			}
		}
		// "empty" marks a block with no resource assigned.
		if ((!getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name").equals("empty") && FreeSpace > 0)) {
			// The timer counts 0 to the maximum and resets on the next tick, so with a maximum of
			// 200 a production happens once every 201 calls.
			if (!(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer") < ConfigurationConfiguration.DIAMOND_TREE_MAX_TICKS.get())) {
				// State is written only on the logical server; flag 3 sends the block update to
				// clients as well.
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
					_level.sendParticles(ParticleTypes.WHITE_SMOKE, (x + 0.5), (y + 0.5), (z + 0.5), 3, -0.3,
							-0.3, -0.3, 0);
				ResultLooper = 0;
				OutputItemList.clear();
				OutputCount.clear();
				OutputChance.clear();

				List<TreeDropsRecipe> recipes = null;
				// A server level reads its live recipe map, and otherwise the recipe cache held in
				// SkyblockResourcesModRecipeTypes is used.
				if (world instanceof ServerLevel _lvl)
					recipes = _lvl.recipeAccess().recipeMap().byType(TreeDropsRecipe.Type.INSTANCE).stream()
							.map(RecipeHolder::value).collect(java.util.stream.Collectors.toList());
				else
					recipes = SkyblockResourcesModRecipeTypes.recipes.byType(TreeDropsRecipe.Type.INSTANCE).stream()
							.map(RecipeHolder::value).collect(java.util.stream.Collectors.toList());
				// Only the first recipe matching the stored resource supplies the drops
				for (TreeDropsRecipe recipe : recipes) {
					List<Ingredient> _ingredients = recipe.getIngredients();
					// Only the recipe's first ingredient is tested, against an item built from the
					// lower-cased resource_name.
					if (_ingredients.get(0)
							.test(new ItemStack(BuiltInRegistries.ITEM
									.getValue(Identifier
											.parse(getBlockNBTString(world, BlockPos.containing(x, y, z), "resource_name")
													.toLowerCase(Locale.ENGLISH)))))) {
						{
							// The three lists line up by index, so entry i holds the item id, the
							// maximum count and the chance string of one drop.
							List<ItemStack> _per = recipe.getResultItems();
							for (ItemStack _itemstackiterator : _per) {
								ItemStack itemstackiterator = _itemstackiterator.copy();
								OutputItemList
										.add(BuiltInRegistries.ITEM.getKey(itemstackiterator.getItem()).toString());
								OutputCount.add(itemstackiterator.getCount());
							}
							for (String stringiterator : recipe.strings()) {
								OutputChance.add(stringiterator);
							}
						}
						ResultLooper = ResultLooper + 1;
						break;
					}
				}
				ResultLooper = 0;
				{
					for (int index1 = 0; index1 < OutputItemList.size(); index1++) {
						// A fresh random in [0, 1) is drawn per drop, and the drop happens when it
						// is at or below the chance. "0.25" gives about 25%, while an unparsable
						// chance reads as 0 and passes only on an exact 0 roll.
						Rand = Mth.nextDouble(RandomSource.create(), 0, 1);
						if (Rand <= parseDouble((OutputChance.get((int) (ResultLooper)) instanceof String _s
								? _s
								: ""))) {
							ResultItemStack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier
									.parse((OutputItemList.get((int) (ResultLooper)) instanceof String _s ? _s : "")
											.toLowerCase(Locale.ENGLISH)))).copy();
							// Mth.nextInt is inclusive, so a recipe count of 3 yields 1, 2 or 3
							// items.
							ResultItemStack.setCount(Mth.nextInt(RandomSource.create(), 1, (int) (OutputCount.get((int) (ResultLooper)))));
							PlaceItemStackInInventoryProcedure.execute(world, x, y, z, ResultItemStack);
						}
						ResultLooper = ResultLooper + 1;
					}
				}
			} else {
				if (!world.isClientSide()) {
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockEntity _blockEntity = world.getBlockEntity(_bp);
					BlockState _bs = world.getBlockState(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().putDouble("timer",	(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "timer") + 1));
					if (world instanceof Level _level)
						_level.sendBlockUpdated(_bp, _bs, _bs, 3);
				}
			}
		}
		// The output timer runs whether or not a resource is set and shares the
		// DIAMOND_TREE_MAX_TICKS limit with the production timer.
		if ((getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer") < ConfigurationConfiguration.DIAMOND_TREE_MAX_TICKS.get())) {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putDouble("output_timer",
							(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "output_timer") + 1));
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
			{
				for (int index2 = 0; index2 < getBlockInventorySlotCount(world, BlockPos.containing(x, y, z)); index2++) {
					// Each slot sends at most the transfer limit. For example, a limit of 16 with
					// 40 items in the slot sends 16, and an empty slot is skipped.
					NumberToOutput = Math.min(ConfigurationConfiguration.DIAMOND_TREE_MAX_TRANSFER.get(), itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) SlotLooper).getCount());
					if (!(NumberToOutput == 0)) {
						// The returned remainder is the part that was not placed, so the slot
						// shrinks by what was accepted: with 16 sent and 6 remaining, 10 are
						// removed. The shrink happens only on a server level whose block entity is
						// a Container.
						Remainder = PlaceOutputItemsProcedure.execute(world, x, y, z, NumberToOutput,
								getBlockNBTString(world, BlockPos.containing(x, y, z), "output_direction"),
								BuiltInRegistries.ITEM
										.getKey(itemFromBlockInventory(world, BlockPos.containing(x, y, z),
												(int) SlotLooper).copy().getItem())
										.toString());
						if (world instanceof ServerLevel _serverLevel) {
							BlockEntity _be = _serverLevel.getBlockEntity(BlockPos.containing(x, y, z));
							if (_be instanceof Container _container)
								_container.getItem((int) SlotLooper)
										.shrink((int) (NumberToOutput - Remainder));
						}
					}
					SlotLooper = SlotLooper + 1;
				}
			}
		}
		// This uses the system clock, so the block runs on every tick throughout each minute
		// divisible by 5.
		if ((Calendar.getInstance().get(Calendar.MINUTE) % 5 == 0)) {
			// Keeps the display item above the block from being picked up
			Vec3 _center = new Vec3(x, (y + 0.8), z);
			// Entities within 1 block of a point 0.8 above the block's corner coordinate are
			// visited nearest first.
			for (Entity entityiterator : world
					.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1.0),
							e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
					.toList()) {
				// Display items are recognised by the custom data string "type" being equal to
				// "display".
				if (((entityiterator instanceof ItemEntity)
						&& (((((entityiterator instanceof ItemEntity _itemEnt ? _itemEnt.getItem() : ItemStack.EMPTY)
								.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getStringOr("type",
										""))
								.equals("display"))))) {
					if ((entityiterator instanceof ItemEntity _itemEnt)) {
						// 30000 ticks of pickup delay keeps players from collecting the display
						// item.
						_itemEnt.setPickUpDelay(30000);
					}
				}
			}
		}
	}

	/**
	 * The capability is queried with a null side, and a block without an item handler counts as
	 * having 0 slots, which skips both slot loops.
	 */
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return itemHandler.size();
		}
		return 0;
	}

	/**
	 * Capacity is asked for the resource currently in the slot, and an out-of-range slot gives 0.
	 */
	private static int getBlockInventorySlotStackLimit(LevelAccessor world, BlockPos pos, int slotId) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null) {
				if (slotId >= 0 && slotId < itemHandler.size())
					return itemHandler.getCapacityAsInt(slotId, itemHandler.getResource(slotId));
			}
		}
		return 0;
	}

	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slot) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return ItemUtil.getStack(itemHandler, slot);
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Gives "" both when the block entity is missing and when the tag is absent.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getStringOr(tag, "");
		return "";
	}

	/**
	 * A missing tag reads as 0, but a missing block entity reads as -1.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDoubleOr(tag, 0);
		return -1;
	}

	/**
	 * Any parse failure, including a thrown exception from null, yields 0.
	 */
	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
