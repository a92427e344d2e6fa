// Stand-in of NeoForge's @EventBusSubscriber.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Lacks runtime retention, unlike NeoForge's, so reflection cannot see it.
 */
public @interface EventBusSubscriber {
    String modid();
    Dist[] value() default {};
    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
