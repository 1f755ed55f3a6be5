// Stand-in for the game's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType ARROW = new DamageType("arrow", Set.of(DamageTypeTags.IS_PROJECTILE));
    private static final DamageType ON_FIRE = new DamageType("onFire", Set.of(DamageTypeTags.IS_FIRE));
    private static final DamageType MAGIC = new DamageType("magic", Set.of(DamageTypeTags.WITCH_RESISTANT_TO));
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.IS_FALL));
    private static final DamageType MACE_SMASH = new DamageType("mace_smash", Set.of(DamageTypeTags.IS_MACE_SMASH));
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.IS_EXPLOSION));

    public DamageSource generic() {
        return new DamageSource(GENERIC, null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource(ARROW, arrow, owner);
    }

    public DamageSource onFire() {
        return new DamageSource(ON_FIRE, null, null);
    }

    public DamageSource magic() {
        return new DamageSource(MAGIC, null, null);
    }

    public DamageSource fall() {
        return new DamageSource(FALL, null, null);
    }

    public DamageSource mace(Entity attacker) {
        return new DamageSource(MACE_SMASH, attacker, attacker);
    }

    public DamageSource explosion(Entity source, Entity attacker) {
        // Always the plain explosion type; the game uses the player explosion type when both
        // source and attacker are given.
        return new DamageSource(EXPLOSION, source, attacker);
    }
}
