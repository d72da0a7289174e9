// Stand-in for Minecraft's net.minecraft.world.item.component.KineticWeapon: a spear's charge settings (makes the item chargeable).
package net.minecraft.world.item.component;

public record KineticWeapon(float[] settings) {
}
