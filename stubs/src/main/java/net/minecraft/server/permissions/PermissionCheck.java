// Stand-in for the game's PermissionCheck: whether a permission level is enough.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(int permissionLevel);

    record Require(int level) implements PermissionCheck {
        public boolean check(int permissionLevel) {
            return permissionLevel >= level;
        }
    }
}
