// Stand-in of Minecraft's MinecraftServer and its thread.
package net.minecraft.server;

public class MinecraftServer extends java.util.concurrent.ForkJoinPool {
    public MinecraftServer() { super(1); }
}
