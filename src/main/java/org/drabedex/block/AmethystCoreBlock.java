/*
 * Adds no behaviour to Block; everything about it comes from the Properties given to the
 * constructor.
 */
package org.drabedex.block;

import net.minecraft.world.level.block.Block;

public class AmethystCoreBlock extends Block {
    public AmethystCoreBlock(Properties properties) {
        super(properties);
    }
}
