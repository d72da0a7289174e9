// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: an item, a count and components
// (the item's defaults, then the stack's own changes).
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /** Item id, count, then each changed component that has a codec (a removed one is written as absent). */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.ofMember(ItemStack::write, ItemStack::read);
    /**
     * Both codecs are the same in this stub and accept an empty stack; the game's STREAM_CODEC
     * refuses an empty one.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Optional<Object>> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.getAbilities().instabuild) shrink(amount);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    // ── Components ────────────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        Optional<Object> changed = patch.get(type);
        if (changed != null) return (T) changed.orElse(null);
        return (T) item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (value == null) return remove(type);
        if (Objects.equals(item == null ? null : item.components().get(type), value)) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (item != null && item.components().containsKey(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return old;
    }

    /** Every component this stack has, defaults included. */
    public Map<DataComponentType<?>, Object> getComponents() {
        Map<DataComponentType<?>, Object> all = new LinkedHashMap<>(item == null ? Map.of() : item.components());
        patch.forEach((type, value) -> {
            if (value.isPresent()) all.put(type, value.get());
            else all.remove(type);
        });
        return all;
    }

    public ItemStack copy() {
        return transmuteCopy(getItem(), getCount());
    }

    public ItemStack transmuteCopy(ItemLike newItem, int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(newItem, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.getComponents().equals(b.getComponents()));
    }

    // ── Durability and enchantments ───────────────────────────────────────────

    public boolean isDamageableItem() {
        // The Unbreakable component is not checked here, unlike the game, where it makes a stack
        // not damageable.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    /**
     * The stored value is not capped at the maximum damage here; the game clamps it to between
     * zero and the maximum.
     */
    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /**
     * Only negative values are raised to zero; the game also caps the value at the maximum damage.
     */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, damage));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    /**
     * Enchantments such as Unbreaking don't change the amount here, and breaking only shrinks the
     * stack; the game lets enchantments adjust the damage and tells the holder that its equipment
     * broke.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity instanceof Player player && player.getAbilities().instabuild) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) shrink(1);
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public boolean isEnchanted() {
        return !getEnchantments().isEmpty();
    }

    public boolean hasFoil() {
        Boolean override = get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
        return override != null ? override : getItem().isFoil(this);
    }

    // ── Names and tooltips ────────────────────────────────────────────────────

    public Component getHoverName() {
        return getItem().getName(this);
    }

    /**
     * Only the name, the item's own text, the enchantments and, in advanced mode, the id are
     * added; the game also lists attribute modifiers, and durability in advanced mode.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        TooltipDisplay display = getOrDefault(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT);
        List<Component> lines = new ArrayList<>();
        if (display.hideTooltip()) return lines;
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, display, lines::add, flag);
        if (display.shows(DataComponents.ENCHANTMENTS)) {
            getEnchantments().entrySet().forEach(e -> lines.add(Enchantment.getFullname(e.getKey(), e.getIntValue())));
        }
        if (flag.isAdvanced()) lines.add(Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()))).withStyle(ChatFormatting.DARK_GRAY));
        return lines;
    }

    // ── What the game calls on the item ───────────────────────────────────────

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void inventoryTick(Level level, Entity entity, EquipmentSlot slot) {
        if (level instanceof ServerLevel serverLevel && !isEmpty()) getItem().inventoryTick(this, serverLevel, entity, slot);
    }

    public void hurtEnemy(LivingEntity target, LivingEntity attacker) {
        getItem().hurtEnemy(this, target, attacker);
    }

    public void postHurtEnemy(LivingEntity target, LivingEntity attacker) {
        getItem().postHurtEnemy(this, target, attacker);
    }

    // ── Network form ──────────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    private void write(RegistryFriendlyByteBuf buffer) {
        // Item and component types go as id text and each value as JSON text from its codec; the
        // game writes registry numbers, uses each component's stream codec and sends an empty
        // stack as a lone zero count.
        buffer.writeUtf(BuiltInRegistries.ITEM.getKey(getItem()).toString());
        buffer.writeVarInt(getCount());
        List<Map.Entry<DataComponentType<?>, Optional<Object>>> sent = patch.entrySet().stream()
                .filter(e -> !e.getKey().isTransient()).toList();
        buffer.writeVarInt(sent.size());
        for (Map.Entry<DataComponentType<?>, Optional<Object>> entry : sent) {
            buffer.writeUtf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()).toString());
            buffer.writeBoolean(entry.getValue().isPresent());
            if (entry.getValue().isPresent()) {
                buffer.writeUtf(((Codec<Object>) entry.getKey().codec()).encode(entry.getValue().get()).toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ItemStack read(RegistryFriendlyByteBuf buffer) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(buffer.readUtf())), buffer.readVarInt());
        int changed = buffer.readVarInt();
        for (int i = 0; i < changed; i++) {
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(buffer.readUtf()));
            stack.patch.put(type, buffer.readBoolean()
                    ? Optional.of(type.codec().decode(JsonParser.parseString(buffer.readUtf()))) : Optional.empty());
        }
        return stack.isEmpty() ? EMPTY : stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
