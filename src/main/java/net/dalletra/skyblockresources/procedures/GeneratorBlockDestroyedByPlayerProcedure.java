/*
 * When a player breaks a generator block, this removes the floating display item and drops the
 * stored resource as an item entity. Both come from world-wide MapVariables rather than from the
 * block entity: GLOBAL_ITEM_UUID picks the display item, and GLOBAL_RESOURCE_NAME and GLOBAL_ITEMS
 * set what is dropped.
 */
package net.dalletra.skyblockresources.procedures;

import java.util.Comparator;
import java.util.Locale;

import net.dalletra.skyblockresources.network.SkyblockResourcesModVariables;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GeneratorBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		ItemStack DroppedItemstack = ItemStack.EMPTY;
		String ItemUUID = "";
		ItemUUID = SkyblockResourcesModVariables.MapVariables.get(world).GLOBAL_ITEM_UUID;
		{
			// The search box reaches half a block around a point 0.3 above the block's centre
			// base.
			Vec3 _center = new Vec3((x + 0.5), (y + 0.3), (z + 0.5));
			for (Entity entityiterator : world
					.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1 / 2d),
							e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
					.toList()) {
				if (((entityiterator instanceof ItemEntity)
						&& (((((entityiterator instanceof ItemEntity _itemEnt ? _itemEnt.getItem() : ItemStack.EMPTY)
								.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getStringOr("type",
										""))
								.equals("display"))))) {
					// Only the display item whose UUID string equals the saved one is discarded,
					// and removal happens only on the server side.
					if ((entityiterator.getStringUUID()).equals(ItemUUID)) {
						if (!entityiterator.level().isClientSide())
							entityiterator.discard();
					}
				}
			}
		}
		// The count comes from GLOBAL_ITEMS truncated to int, and the item from the lower-cased
		// saved resource id.
		DroppedItemstack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier
				.parse(SkyblockResourcesModVariables.MapVariables.get(world).GLOBAL_RESOURCE_NAME
						.toLowerCase(Locale.ENGLISH)))).copy();
		DroppedItemstack.setCount((int) (SkyblockResourcesModVariables.MapVariables.get(world).GLOBAL_ITEMS));
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, DroppedItemstack);
			// The dropped stack can be picked up after 10 ticks.
			entityToSpawn.setPickUpDelay(10);
			_level.addFreshEntity(entityToSpawn);
		}
	}
}
