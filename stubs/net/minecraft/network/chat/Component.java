// Stand-in of Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
    /**
     * Returns the text unstyled here; the game applies the format.
     */
    public Component withStyle(ChatFormatting format) { return this; }
}
