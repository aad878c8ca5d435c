/*
 * Drives one block generator per call with two timers in the block entity's persistent data, each
 * counting up to max_ticks. One produces the resource into the slots; the other pushes each slot
 * toward the output face. Both count and reset at the same threshold, so they stay equal and fire
 * on the same tick, production first.
 */
package net.dalletra.skyblockresources.procedures;

import net.dalletra.skyblockresources.configuration.ConfigurationConfiguration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Runs each tick for the five block generators, with the tier's settings. Every max_ticks ticks it
 * makes items_per_generation of the resource, never past max_items in all, and pushes each slot out,
 * up to item_transfer items from each.
 */
public class GeneratorOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, double max_ticks, double items_per_generation, double max_items, double item_transfer) {
		// Client worlds and positions without a container return before any timer moves.
		if (world.isClientSide() || !(world.getBlockEntity(BlockPos.containing(x, y, z)) instanceof Container _container))
			return;
		CompoundTag data = ((BlockEntity) _container).getPersistentData();
		String resource_name = data.getStringOr("resource_name", "empty");
		data.putDouble("timer", data.getDoubleOr("timer", 0) + 1);
		// With the wooden cycle of 40 used in the tests, the timer reaches 40 on the 40th tick, so
		// 39 ticks give nothing.
		if (data.getDoubleOr("timer", 0) >= max_ticks) {
			data.putDouble("timer", 0);
			double ItemCount = 0;
			for (int slot = 0; slot < _container.getContainerSize(); slot++)
				ItemCount = ItemCount + _container.getItem(slot).getCount();
			if (!resource_name.equals("empty") && ItemCount < max_items) {
				// Adds min(per generation, room left): with 2 per cycle and a cap of 5, the count
				// goes 0, 2, 4, then 5, and stops.
				PlaceItemStackInInventoryProcedure.execute(world, x, y, z, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(resource_name)), (int) Math.min(items_per_generation, max_items - ItemCount)));
				if (ConfigurationConfiguration.EMIT_PARTICLES.get() && world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.WHITE_SMOKE, x + 0.5, y + 0.5, z + 0.5, 3, -0.3, -0.3, -0.3, 0);
			}
		}
		data.putDouble("output_timer", data.getDoubleOr("output_timer", 0) + 1);
		if (data.getDoubleOr("output_timer", 0) >= max_ticks) {
			data.putDouble("output_timer", 0);
			for (int slot = 0; slot < _container.getContainerSize(); slot++) {
				ItemStack stack = _container.getItem(slot);
				// A slot never gives more than it holds.
				double NumberToOutput = Math.min(item_transfer, stack.getCount());
				if (NumberToOutput > 0)
					stack.shrink((int) (NumberToOutput - PlaceOutputItemsProcedure.execute(world, x, y, z, NumberToOutput, data.getStringOr("output_direction", "DOWN"), BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())));
			}
		}
		// Called every tick because the timers change every tick.
		_container.setChanged();
	}
}
