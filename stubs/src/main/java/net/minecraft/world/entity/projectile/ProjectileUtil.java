// Stand-in for the game's ProjectileUtil: the nearest entity a segment hits.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 from, Vec3 to, AABB searchBox,
            Predicate<Entity> filter, float margin) {
        EntityHitResult nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : level.getEntities(shooter, searchBox, filter)) {
            // Through this stub's clip, a widened box that holds the start point is hit at
            // distance zero; the game's clip misses it.
            Optional<Vec3> hit = entity.getBoundingBox().inflate(margin).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < best) {
                best = from.distanceToSqr(hit.get());
                nearest = new EntityHitResult(entity);
            }
        }
        return nearest;
    }
}
