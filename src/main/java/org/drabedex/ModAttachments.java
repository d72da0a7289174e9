/*
 * Defines a persistent Boolean attachment type with the id minecrafter:book_given, serialised by
 * Codec.BOOL.
 */
package org.drabedex;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;

public final class ModAttachments {

    public static final AttachmentType<Boolean> BOOK_GIVEN =
            AttachmentRegistry.createPersistent(
                    Identifier.fromNamespaceAndPath("minecrafter", "book_given"),
                    Codec.BOOL
            );

    /**
     * Has an empty body; calling it loads the class, which runs the BOOK_GIVEN initializer.
     */
    public static void register() {
    }
}
