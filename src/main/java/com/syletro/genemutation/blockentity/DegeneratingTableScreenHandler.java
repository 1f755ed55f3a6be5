/*
 * Backs the degenerating table's menu. Players put a gene item and quartz into two input slots,
 * and three read-only slots show gene candidates held by the block entity. Menu buttons 0-2 pick a
 * candidate, spending one quartz and one gene item to give a degenerated fragment. Button 3 spends
 * one quartz to reroll. Both paths reseed GeneManager and then call the block entity's
 * refreshCandidates, and broadcastChanges keeps the candidate slots in step with the gene slot.
 * Only server-side menus built from a block entity do this work, and on closing the two input
 * slots are dropped to the player.
 */
package com.syletro.genemutation.blockentity;

import com.syletro.genemutation.block.ModBlocks;
import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;
import com.syletro.genemutation.item.DegeneratedGeneFragment;
import com.syletro.genemutation.item.ModItems;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 降解台屏幕处理器。
 *
 * <p>Slot 0-2: 降解候选 Gene 槽位（输出 Slot，player 不可放入）<br>
 * Slot 3: Gene 输入槽（仅限 gene_item）<br>
 * Slot 4: 石英输入槽（仅限 minecraft:quartz）<br>
 * Slot 5-31: 玩家背包（标准布局）<br>
 * Slot 32-40: 玩家快捷栏（标准布局）
 */
public class DegeneratingTableScreenHandler extends AbstractContainerMenu {

    // ==================== UI 布局常量 ====================
    // 降解候选槽位（3个）
    public static final int SLOT_CANDIDATE_X = 15;
    public static final int SLOT_CANDIDATE_Y = 17;
    /**
     * Candidate slots sit 65 apart on one row: i = 0, 1, 2 gives x = 15, 80, 145, all at y = 17.
     */
    public static final int SLOT_CANDIDATE_SPACING = 65;

    // Gene 输入槽位
    public static final int SLOT_GENE_X = 80;
    public static final int SLOT_GENE_Y = 52;

    // 石英输入槽位
    public static final int SLOT_QUARTZ_X = 15;
    public static final int SLOT_QUARTZ_Y = 52;

    // 刷新按钮位置
    public static final int BTN_REFRESH_X = 120;
    /**
     * Refresh button rectangle, x 120 to 160 and y 50 to 70, in the same coordinate space as the
     * slot positions; the refresh action itself is button id 3 in clickMenuButton.
     */
    public static final int BTN_REFRESH_Y = 50;
    public static final int BTN_REFRESH_WIDTH = 40;
    public static final int BTN_REFRESH_HEIGHT = 20;

    // Menu 按钮 ID
    // 0-2 用于选择候选 Gene，3 用于刷新
    // Slot 索引
    private static final int SLOT_GENE = 3;
    private static final int SLOT_QUARTZ = 4;

    /**
     * Used by stillValid; the client constructor passes ContainerLevelAccess.NULL.
     */
    private final ContainerLevelAccess access;
    /**
     * Empty on the client and for the plain Container constructor, so button handling and
     * candidate syncing do nothing there.
     */
    private final Optional<DegeneratingTableBlockEntity> blockEntity;

    /**
     * 客户端构造函数（无 BE 引用，作为死 Handler，数据由服务端推送）。
     */
    public DegeneratingTableScreenHandler(int syncId, Inventory playerInventory) {
        // The dummy has five slots, so the client builds the same slot layout (indices 0-4) as the
        // server.
        this(syncId, playerInventory, ContainerLevelAccess.NULL, new DummyContainer());
    }

    /**
     * 使用指定容器的构造函数（无 BE 引用）。
     */
    public DegeneratingTableScreenHandler(int syncId, Inventory playerInventory, ContainerLevelAccess access, Container container) {
        this(syncId, playerInventory, Optional.empty(), access, container);
    }

    /**
     * BE 构造函数。
     */
    public DegeneratingTableScreenHandler(int syncId, Inventory playerInventory, DegeneratingTableBlockEntity be) {
        // The block entity is also the container, so menu slots 0-4 read and write its inventory
        // directly and broadcastChanges can clear candidates through it.
        this(syncId, playerInventory, Optional.of(be),
                ContainerLevelAccess.create(be.getLevel(), be.getBlockPos()), be);
    }

    /**
     * 统一构造函数。
     */
    private DegeneratingTableScreenHandler(int syncId, Inventory playerInventory,
                                           Optional<DegeneratingTableBlockEntity> blockEntity,
                                           ContainerLevelAccess access, Container container) {
        super(ModBlockEntities.DEGENERATING_TABLE_SCREEN_HANDLER, syncId);
        this.access = access;
        this.blockEntity = blockEntity;

        // 降解候选槽位（0-2，输出 Slot，player 不可放入）
        for (int i = 0; i < 3; i++) {
            // Display-only: these slots refuse placing and taking, so their contents change only
            // through the block entity.
            this.addSlot(new Slot(container, i, SLOT_CANDIDATE_X + i * SLOT_CANDIDATE_SPACING, SLOT_CANDIDATE_Y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false; // 只读槽位
                }

                @Override
                public boolean mayPickup(Player player) {
                    return false; // 不可拿取
                }

                @Override
                public boolean isHighlightable() {
                    return false; // 悬停不高亮
                }
            });
        }

        // Gene 输入槽位（3）
        this.addSlot(new Slot(container, SLOT_GENE, SLOT_GENE_X, SLOT_GENE_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Only GENE_ITEM is accepted, which quickMoveStack and clickMenuButton also check.
                return stack.is(ModItems.GENE_ITEM);
            }
        });

        // 石英输入槽位（4）
        this.addSlot(new Slot(container, SLOT_QUARTZ, SLOT_QUARTZ_X, SLOT_QUARTZ_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.QUARTZ);
            }
        });

        // 添加玩家背包和快捷栏槽位
        this.addStandardInventorySlots(playerInventory, 8, 84);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button presses are acted on only on the server; a client-side call returns false without
        // touching any slot.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        DegeneratingTableBlockEntity be = this.blockEntity.orElse(null);
        if (be == null) {
            return false;
        }

        // 刷新候选按钮
        if (id == 3) {
            // Refresh needs only quartz, not a gene item; with no quartz the press is rejected and
            // nothing changes.
            Slot quartzSlot = this.getSlot(SLOT_QUARTZ);
            ItemStack quartzStack = quartzSlot.getItem();
            if (quartzStack.isEmpty() || quartzStack.getCount() < 1) {
                return false;
            }

            // 消耗石英
            quartzStack.shrink(1);

            // 重新随机候选
            GeneManager geneManager = serverPlayer.level().getDataStorage().computeIfAbsent(GeneManager.TYPE);
            // Same reseed-then-refresh order as the pick path below.
            geneManager.reseedDegeneration();
            be.refreshCandidates();

            // Sends the shrunk quartz stack and the new candidates to the client right away.
            this.broadcastChanges();
            return true;
        }

        // 候选按钮（0-2）
        if (id < 0 || id > 2) {
            return false;
        }

        // Ids outside 0-2 were already rejected; the length and null checks also reject a shorter
        // array or an empty entry, e.g. id 2 when only two candidates exist.
        String[] candidates = be.getCandidates();
        if (id >= candidates.length) {
            return false;
        }

        String geneId = candidates[id];
        if (geneId == null) {
            return false;
        }

        // 消耗 1 石英
        Slot quartzSlot = this.getSlot(SLOT_QUARTZ);
        ItemStack quartzStack = quartzSlot.getItem();
        if (quartzStack.isEmpty() || quartzStack.getCount() < 1) {
            return false;
        }

        // 消耗 1 个 Gene Item
        Slot geneSlot = this.getSlot(SLOT_GENE);
        ItemStack geneStack = geneSlot.getItem();
        if (geneStack.isEmpty() || !geneStack.is(ModItems.GENE_ITEM)) {
            return false;
        }

        // Shrinking happens only after both checks pass, so a press missing quartz or a gene item
        // uses up nothing.
        quartzStack.shrink(1);
        geneStack.shrink(1);

        // 创建降解片段，计算 degenerateAmount
        GeneManager geneManager = serverPlayer.level().getDataStorage().computeIfAbsent(GeneManager.TYPE);
        Gene gene = geneManager.getGene(geneId);
        // Falls back to 1.0 when the manager does not know the id; otherwise the gene computes its
        // degree from the configured degenerate rate.
        double degenerateAmount = 1.0;
        if (gene != null) {
            degenerateAmount = gene.getDegenerateDegree(Config.getInstance().getDegenerateRate());
        }

        ItemStack fragment = DegeneratedGeneFragment.createForGene(geneId, 1, degenerateAmount);
        // If the inventory cannot take the fragment, it is dropped at the player instead.
        if (!serverPlayer.getInventory().add(fragment)) {
            serverPlayer.drop(fragment, false);
        }

        // 重新随机候选
        // Candidates are rerolled after every pick, so the same list cannot be chosen from twice.
        geneManager.reseedDegeneration();
        be.refreshCandidates();

        this.broadcastChanges();
        return true;
    }

    @Override
    public void broadcastChanges() {
        // 根据 Gene Item 输入槽状态同步候选到 BE
        DegeneratingTableBlockEntity be = this.blockEntity.orElse(null);
        if (be != null) {
            Slot geneSlot = this.getSlot(SLOT_GENE);
            // Runs before the parent sends slot changes, so candidate edits made here go out in
            // the same pass.
            boolean hasGene = geneSlot.hasItem() && geneSlot.getItem().is(ModItems.GENE_ITEM);

            // 当 Gene 槽有物品且候选为空时，刷新候选
            if (hasGene && be.getItem(0).isEmpty()) {
                be.refreshCandidates();
            }
            // 当 Gene 槽清空时，清除候选显示
            if (!hasGene) {
                for (int i = 0; i < 3; i++) {
                    if (!be.getItem(i).isEmpty()) {
                        be.setItem(i, ItemStack.EMPTY);
                    }
                }
            }
        }
        super.broadcastChanges();
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // 清空 Slot 3-4，防止物品丢失
        if (!player.level().isClientSide()) {
            for (int i : new int[]{SLOT_GENE, SLOT_QUARTZ}) {
                Slot slot = this.getSlot(i);
                ItemStack stack = slot.getItem();
                if (!stack.isEmpty()) {
                    player.drop(stack, false);
                    slot.set(ItemStack.EMPTY);
                }
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = this.getSlot(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        // Menu indices 0-4 are the table, 5-40 the player's inventory and hotbar;
        // moveItemStackTo's end index is exclusive, hence 41.
        if (slotIndex < 5) {
            // 从方块槽位移动到玩家背包
            if (!this.moveItemStackTo(stack, 5, 41, true)) {
                return ItemStack.EMPTY;
            }
        } else {
            // 从玩家背包移动到方块槽位
            if (stack.is(ModItems.GENE_ITEM)) {
                // Gene items and quartz each target only their one input slot; e.g. shift-clicking
                // 64 quartz into a slot already holding 60 moves 4 and leaves 60 behind.
                if (!this.moveItemStackTo(stack, SLOT_GENE, SLOT_GENE + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (stack.is(Items.QUARTZ)) {
                if (!this.moveItemStackTo(stack, SLOT_QUARTZ, SLOT_QUARTZ + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Any other item has no destination in the table, so nothing moves.
                return ItemStack.EMPTY;
            }
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returns the pre-move copy when something moved; EMPTY from the branches above signals
        // that nothing did.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks through the stored access that the block there is still the degenerating table
        // and that the player is within reach.
        return stillValid(this.access, player, ModBlocks.DEGENERATING_TABLE);
    }

    /**
     * 5 格容量的空容器，用于客户端构造（仅作占位）。
     */
    private static class DummyContainer extends SimpleContainer {
        /**
         * Five slots, matching container indices 0-4 of the real layout.
         */
        public DummyContainer() {
            super(5);
        }
    }
}
