// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: a message from server to client (or back).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
