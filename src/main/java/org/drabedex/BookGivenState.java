/*
 * Records which UUIDs have been marked as received, in a set held by a state object that
 * getOrCreate fetches from the server using TYPE. hasReceived only reads the set, markReceived
 * adds to it and then calls method_80, and CODEC converts between the set and the state.
 */
package org.drabedex;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_4284;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

public class BookGivenState extends class_18 {

    private final Set<UUID> received;

    public BookGivenState() {
        this.received = new HashSet<>();
    }

    private BookGivenState(Set<UUID> received) {
        // Copies into a new HashSet, so later adds never touch the set that was passed in.
        this.received = new HashSet<>(received);
    }

    /**
     * Decoding goes through the copying constructor, while encoding hands back the live set
     * itself.
     */
    public static final Codec<BookGivenState> CODEC = class_4844.field_47491
            .xmap(
                    BookGivenState::new,
                    state -> state.received
            );

    public static final class_10741<BookGivenState> TYPE = new class_10741<>(
            "minecrafter_book_given",
            BookGivenState::new,
            CODEC,
            class_4284.field_45083
    );

    public boolean hasReceived(UUID uuid) {
        return received.contains(uuid);
    }

    public void markReceived(UUID uuid) {
        received.add(uuid);
        method_80();
    }

    public static BookGivenState getOrCreate(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(TYPE);
    }
}
