// Stand-in for the game's ProjectileDeflection: how a projectile is turned away.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public interface ProjectileDeflection {
    ProjectileDeflection REVERSE = (projectile, deflector) ->
            projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-1));

    void deflect(Projectile projectile, Entity deflector);
}
