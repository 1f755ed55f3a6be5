// Stand-in for Fabric API's ItemComponentTooltipProviderRegistry: components whose tooltips show.
package net.fabricmc.fabric.api.item.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.component.TooltipProvider;

public class ItemComponentTooltipProviderRegistry {
    private static final List<DataComponentType<? extends TooltipProvider>> PROVIDERS = new ArrayList<>();

    public static void addLast(DataComponentType<? extends TooltipProvider> type) {
        PROVIDERS.add(type);
    }

    public static List<DataComponentType<? extends TooltipProvider>> getProviders() {
        return PROVIDERS;
    }
}
