/*
 * Item whose right-click reports SUCCESS every time and does nothing else, so the use counts as
 * handled without changing the level, player or stack.
 */
package org.drabedex.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ClickItem extends Item {

    public ClickItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.SUCCESS;
    }

}
