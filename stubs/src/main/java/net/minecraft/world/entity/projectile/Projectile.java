// Stand-in for the game's Projectile: a flying entity with an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private Entity owner;

    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    // The deflecting entity becomes the owner, unless another owner is given.
    public boolean deflect(ProjectileDeflection deflection, Entity deflector, Entity owner, boolean fromAttack) {
        deflection.deflect(this, deflector);
        setOwner(owner != null ? owner : deflector);
        return true;
    }
}
