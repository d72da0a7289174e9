// Stand-in for Fabric API's AttachmentTarget: data attached to an entity by attachment type.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    <A> A getAttached(AttachmentType<A> type);

    <A> A setAttached(AttachmentType<A> type, A value);

    default boolean hasAttached(AttachmentType<?> type) {
        return getAttached(type) != null;
    }

    default <A> A removeAttached(AttachmentType<A> type) {
        return setAttached(type, null);
    }
}
