// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: an entity's synced fields (none are kept here).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
        private final Object entity;

        public Builder(Object entity) {
            this.entity = entity;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData();
        }
    }
}
