// Stand-in for Fabric API's DataGeneratorEntrypoint: the "fabric-datagen" entry point, given a generator to fill.
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
