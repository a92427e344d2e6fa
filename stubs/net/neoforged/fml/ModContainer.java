// Stand-in of NeoForge's ModContainer.
package net.neoforged.fml;

public class ModContainer {}
