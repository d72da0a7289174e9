// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.RenderType: a named way of drawing vertices.
package net.minecraft.client.renderer.rendertype;

public final class RenderType {
    private static final RenderType ITEM_ENTITY_TRANSLUCENT_CULL = new RenderType("item_entity_translucent_cull", true);
    private static final RenderType GLINT = new RenderType("glint", false);
    private static final RenderType GLINT_TRANSLUCENT = new RenderType("glint_translucent", true);

    private final String name;
    private final boolean translucent;

    private RenderType(String name, boolean translucent) {
        this.name = name;
        this.translucent = translucent;
    }

    /** What item models are drawn with. */
    public static RenderType itemEntityTranslucentCull() {
        return ITEM_ENTITY_TRANSLUCENT_CULL;
    }

    /** The enchantment glint over opaque geometry. */
    public static RenderType glint() {
        return GLINT;
    }

    /** The enchantment glint over translucent geometry. */
    public static RenderType glintTranslucent() {
        return GLINT_TRANSLUCENT;
    }

    public String name() {
        return name;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }
}
