/*
 * Registers one custom item data component, GENE_TOOLTIP_DATA, holding a gene id and a degenerate
 * amount. Registration happens in static initialization. Calling initialize triggers it, and the
 * registered type is then available to item code. The component is saved with the stack through
 * CODEC and sent to clients through STREAM_CODEC. Its tooltip shows the translated gene name and
 * the negated amount.
 */
package com.syletro.genemutation.item;

import com.syletro.GeneMutation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Custom DataComponentTypes for gene items.
 */
public class ModComponents {

    /**
     * The same value drives item behaviour (the target gene) and the tooltip text, because the
     * record itself implements TooltipProvider.
     */
    public record GeneTooltipData(String geneId, double degenerateAmount) implements net.minecraft.world.item.component.TooltipProvider {
        /**
         * Save format with fields gene_id and degenerate_amount. Both use fieldOf, so both are
         * required when decoding.
         */
        public static final com.mojang.serialization.Codec<GeneTooltipData> CODEC =
                com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                        com.mojang.serialization.Codec.STRING.fieldOf("gene_id").forGetter(GeneTooltipData::geneId),
                        com.mojang.serialization.Codec.DOUBLE.fieldOf("degenerate_amount").forGetter(GeneTooltipData::degenerateAmount)
                ).apply(instance, GeneTooltipData::new));

        /**
         * Network form writes the id as UTF-8 and then the double. The getter order matches the
         * constructor's parameter order.
         */
        public static final net.minecraft.network.codec.StreamCodec<io.netty.buffer.ByteBuf, GeneTooltipData> STREAM_CODEC =
                net.minecraft.network.codec.StreamCodec.composite(
                        net.minecraft.network.codec.ByteBufCodecs.STRING_UTF8, GeneTooltipData::geneId,
                        net.minecraft.network.codec.ByteBufCodecs.DOUBLE, GeneTooltipData::degenerateAmount,
                        GeneTooltipData::new
                );

        @Override
        public void addToTooltip(net.minecraft.world.item.Item.TooltipContext context, java.util.function.Consumer<net.minecraft.network.chat.Component> lines, net.minecraft.world.item.TooltipFlag flag, net.minecraft.core.component.DataComponentGetter components) {
            // The amount is negated for display, so a stored 2.5 appears as -2.5. The gene name
            // key uses the same ':'-to-'.' scheme as DegeneratedGeneFragment.getGeneDisplayName.
            lines.accept(net.minecraft.network.chat.Component.translatable(
                    "item.gene-mutation.degenerated_gene_fragment.tooltip",
                    net.minecraft.network.chat.Component.translatable("gene." + geneId.replace(':', '.') + ".name"),
                    -degenerateAmount
            ));
        }
    }

    /**
     * Registry key under the mod's own namespace via GeneMutation.id.
     */
    private static final net.minecraft.resources.ResourceKey<net.minecraft.core.component.DataComponentType<?>> GENE_TOOLTIP_DATA_KEY =
            net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.DATA_COMPONENT_TYPE, GeneMutation.id("gene_tooltip_data"));
    /**
     * persistent makes the component save with the stack. networkSynchronized sends it to clients,
     * so the tooltip can render there.
     */
    public static final net.minecraft.core.component.DataComponentType<GeneTooltipData> GENE_TOOLTIP_DATA =
            Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                    GENE_TOOLTIP_DATA_KEY,
                    net.minecraft.core.component.DataComponentType.<GeneTooltipData>builder()
                            .persistent(GeneTooltipData.CODEC)
                            .networkSynchronized(GeneTooltipData.STREAM_CODEC)
                            .build());

    /**
     * The empty body is intentional: calling it loads the class and runs the static registration
     * above. It has to be called while the registry still accepts new entries.
     */
    public static void initialize() {
        // Force class loading to register components
    }
}
