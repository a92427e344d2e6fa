// Stand-in of NeoForge's Dist.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT }
