// Stand-in for Minecraft's entity: a position, a UUID and its level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	private final Vec3 position;
	private UUID uuid = UUID.randomUUID();

	protected Entity(Level level, double x, double y, double z) {
		this.level = level;
		this.position = new Vec3(x, y, z);
	}

	public Level level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public double distanceToSqr(Vec3 point) {
		return position.distanceToSqr(point);
	}

	/** A 0.25 block cube standing on its position, an item's size. */
	public AABB getBoundingBox() {
		return new AABB(position.x - 0.125, position.y, position.z - 0.125, position.x + 0.125, position.y + 0.25, position.z + 0.125);
	}

	public void discard() {
		level.removeEntity(this);
	}
}
