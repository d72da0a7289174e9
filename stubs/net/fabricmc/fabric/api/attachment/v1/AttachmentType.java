// Stand-in for Fabric API's AttachmentType: a key for data attached to entities, optionally saved with a codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public interface AttachmentType<A> {
    Identifier identifier();

    /** The codec the attachment is saved with, or null when it is not saved. */
    Codec<A> persistenceCodec();

    default boolean isPersistent() {
        return persistenceCodec() != null;
    }
}
