/*
 * Registers the degenerating table's block entity type and menu type, both under the id
 * degenerating_table in the mod's namespace. Registration runs in the static field initialisers
 * when the class is first loaded, which calling initialize() forces. The menu factory resolves to
 * the handler's (syncId, Inventory) constructor, so menus built from this type get the five-slot
 * dummy container.
 */
package com.syletro.genemutation.blockentity;

import com.syletro.GeneMutation;
import com.syletro.genemutation.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * 模组方块实体和屏幕处理器注册类。
 */
public class ModBlockEntities {
    /**
     * Declared before the menu type, so it is registered first during class loading.
     */
    public static final BlockEntityType<DegeneratingTableBlockEntity> DEGENERATING_TABLE =
            register("degenerating_table", DegeneratingTableBlockEntity::new, ModBlocks.DEGENERATING_TABLE);

    /**
     * 降解台屏幕处理器类型。
     */
    public static final MenuType<DegeneratingTableScreenHandler> DEGENERATING_TABLE_SCREEN_HANDLER =
            Registry.register(BuiltInRegistries.MENU, GeneMutation.id("degenerating_table"),
                    new MenuType<>(DegeneratingTableScreenHandler::new, FeatureFlags.VANILLA_SET));

    /**
     * Builds the type with Fabric's builder for the given blocks and registers it under the mod's
     * id for name.
     */
    public static <T extends BlockEntity> BlockEntityType<T> register(String name,
                                                                      FabricBlockEntityTypeBuilder.Factory<? extends T> entityFactory,
                                                                      Block... blocks) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, GeneMutation.id(name),
                FabricBlockEntityTypeBuilder.create(entityFactory, blocks).build());
    }

    /**
     * 调用以触发此类的静态初始化。
     */
    public static void initialize() {
        // 空方法，仅用于引用此类以触发静态字段初始化
    }
}
