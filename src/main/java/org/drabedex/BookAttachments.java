package org.drabedex;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;

/**
 * Persistent entity attachment that tracks whether a player has received
 * the starter book on first join.
 */
public final class BookAttachments {

    /**
     * Persistent, so the flag is saved with the player and the starter book is given only once,
     * across relogs and restarts.
     */
    public static final AttachmentType<Boolean> BOOK_GIVEN = AttachmentRegistry.createPersistent(
        Identifier.fromNamespaceAndPath("minecrafter", "book_given"),
        Codec.BOOL
    );

    public static void init() {
        // Static registration fires on class load;
        // calling this ensures <clinit> runs here.
    }
}
