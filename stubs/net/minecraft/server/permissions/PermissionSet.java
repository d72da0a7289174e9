// Stand-in for Minecraft's net.minecraft.server.permissions.PermissionSet: what a command source may do (by op level).
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public static final PermissionSet NONE = new PermissionSet(0);
    public static final PermissionSet ALL = new PermissionSet(4);

    public boolean hasPermission(Permission permission) {
        return level >= permission.level();
    }
}
