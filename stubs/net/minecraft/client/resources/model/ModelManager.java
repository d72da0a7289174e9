// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelManager: bakes each item's shipped model
// (assets/<ns>/items/<id>.json, then the model it names) into one flat quad per texture the model lists.
// Parents (vanilla ones such as minecraft:item/generated are not on the classpath) are not followed.
package net.minecraft.client.resources.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;

public class ModelManager {
    private static final Identifier MODEL_TYPE = Identifier.withDefaultNamespace("model");
    private final ClassLoader resources;
    private final Map<Identifier, List<BakedQuad>> itemQuads = new HashMap<>();

    public ModelManager() {
        this(ModelManager.class.getClassLoader());
    }

    public ModelManager(ClassLoader resources) {
        this.resources = resources;
    }

    /** The quads of the item's model; none when the item ships no model definition. */
    public List<BakedQuad> getItemQuads(Identifier itemId) {
        return itemQuads.computeIfAbsent(itemId, this::bakeItem);
    }

    private List<BakedQuad> bakeItem(Identifier itemId) {
        JsonObject definition = read(itemId.getNamespace(), "items/" + itemId.getPath());
        if (definition == null || !definition.has("model")) return List.of();
        JsonObject model = definition.getAsJsonObject("model");
        if (!MODEL_TYPE.equals(Identifier.parse(model.get("type").getAsString()))) return List.of();
        Identifier modelId = Identifier.parse(model.get("model").getAsString());
        JsonObject blockModel = read(modelId.getNamespace(), "models/" + modelId.getPath());
        if (blockModel == null || !blockModel.has("textures")) return List.of();
        List<BakedQuad> quads = new ArrayList<>();
        for (Map.Entry<String, JsonElement> texture : blockModel.getAsJsonObject("textures").entrySet()) {
            String value = texture.getValue().getAsString();
            if (value.startsWith("#")) continue; // a reference to another texture slot
            // Item layers lie on the item's middle plane; a block texture is drawn on the cube's front face.
            float z = texture.getKey().startsWith("layer") ? 8.5f / 16.0f : 1.0f;
            quads.add(frontQuad(new TextureAtlasSprite(Identifier.parse(value)), z));
        }
        return List.copyOf(quads);
    }

    private static BakedQuad frontQuad(TextureAtlasSprite sprite, float z) {
        return new BakedQuad(List.of(
                new BakedQuad.Vertex(0.0f, 1.0f, z, 0.0f, 0.0f),
                new BakedQuad.Vertex(0.0f, 0.0f, z, 0.0f, 1.0f),
                new BakedQuad.Vertex(1.0f, 0.0f, z, 1.0f, 1.0f),
                new BakedQuad.Vertex(1.0f, 1.0f, z, 1.0f, 0.0f)), new BakedQuad.MaterialInfo(sprite));
    }

    private JsonObject read(String namespace, String path) {
        try (InputStream in = resources.getResourceAsStream("assets/" + namespace + "/" + path + ".json")) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
