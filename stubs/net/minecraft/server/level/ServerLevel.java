// Stand-in for Minecraft's server level: ticks block entities and saves to a tag and back.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Keeps the whole world in Level's maps and writes only block states, block entities, item
 * entities and the dimension data to one tag, which the constructor reads back; the game's level
 * instead saves by chunk and region file.
 */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, CompoundTag saved) {
		this.server = server;
		dataStorage = new DimensionDataStorage(saved.getCompoundOrEmpty("data"), server);
		for (Tag tag : saved.getListOrEmpty("blocks")) {
			CompoundTag block = (CompoundTag) tag;
			BlockPos pos = new BlockPos(block.getIntOr("x", 0), block.getIntOr("y", 0), block.getIntOr("z", 0));
			setBlock(pos, NbtUtils.readBlockState(server.lookupOrThrow(Registries.BLOCK), block), 3);
			if (getBlockEntity(pos) != null)
				getBlockEntity(pos).loadWithComponents(block.getCompoundOrEmpty("block_entity"), server);
		}
		for (Tag tag : saved.getListOrEmpty("entities")) {
			CompoundTag entity = (CompoundTag) tag;
			ItemEntity item = new ItemEntity(this, entity.getDoubleOr("x", 0), entity.getDoubleOr("y", 0), entity.getDoubleOr("z", 0),
					ItemStack.OPTIONAL_CODEC.parse(server.createSerializationContext(NbtOps.INSTANCE), entity.getCompoundOrEmpty("item")).result().orElse(ItemStack.EMPTY));
			item.setUUID(UUID.fromString(entity.getStringOr("uuid", "")));
			item.setPickUpDelay(entity.getIntOr("pickup_delay", 0));
			addFreshEntity(item);
		}
	}

	public CompoundTag save() {
		ListTag blockList = new ListTag();
		blocks.forEach((pos, state) -> {
			CompoundTag block = NbtUtils.writeBlockState(state);
			block.putInt("x", pos.getX());
			block.putInt("y", pos.getY());
			block.putInt("z", pos.getZ());
			if (getBlockEntity(pos) != null)
				block.put("block_entity", getBlockEntity(pos).saveWithoutMetadata(server));
			blockList.add(block);
		});
		ListTag entityList = new ListTag();
		// Only item entities are written here, so any other entity is lost on save; the game saves
		// every entity that allows it.
		for (Entity entity : entities) {
			if (entity instanceof ItemEntity item) {
				CompoundTag tag = new CompoundTag();
				tag.putDouble("x", item.position().x);
				tag.putDouble("y", item.position().y);
				tag.putDouble("z", item.position().z);
				tag.putString("uuid", item.getStringUUID());
				tag.putInt("pickup_delay", item.getPickUpDelay());
				tag.put("item", ItemStack.OPTIONAL_CODEC.encode(item.getItem(), server.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()).result().orElseThrow());
				entityList.add(tag);
			}
		}
		CompoundTag saved = new CompoundTag();
		saved.put("blocks", blockList);
		saved.put("entities", entityList);
		saved.put("data", dataStorage.save());
		return saved;
	}

	public boolean isClientSide() {
		return false;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public RecipeManager recipeAccess() {
		return server.getRecipeManager();
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	/** Would send the particles to the players near by; the stand-in has no player clients, so none are sent. */
	public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		return 0;
	}

	public void tick() {
		// Only block entity tickers run here; the game's tick also advances time, weather,
		// entities and chunks.
		for (BlockEntity blockEntity : List.copyOf(blockEntities.values()))
			tick(blockEntity);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tick(T blockEntity) {
		BlockState state = blockEntity.getBlockState();
		if (getBlockEntity(blockEntity.getBlockPos()) == blockEntity && state.getBlock() instanceof EntityBlock block) {
			BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
			if (ticker != null)
				ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
		}
	}
}
