/*
 * Defines an item whose use action only returns success and adds no behaviour of its own beyond
 * the base item's settings.
 */
package org.drabedex.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class KnowledgeBookItem extends Item {
	public KnowledgeBookItem(Item.Properties settings) {
		super(settings);
	}

	// Using the book does nothing beyond reporting success
	public InteractionResult use(Level world, Player user, InteractionHand hand) {
		return InteractionResult.SUCCESS;
	}
}
