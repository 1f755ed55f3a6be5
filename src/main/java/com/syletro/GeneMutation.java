/*
 * Sets up the mod: it runs gene setup and registers data components, items, blocks, block
 * entities, the /gene command and the two config payload types. A client-to-server save payload
 * passes a permission check and a range check before it changes the config. At the end of each
 * overworld tick, the spyglass study handler runs.
 */
package com.syletro;

import com.syletro.genemutation.block.ModBlocks;
import com.syletro.genemutation.blockentity.ModBlockEntities;
import com.syletro.genemutation.command.GeneCommand;
import com.syletro.genemutation.gene.GeneManager;
import com.syletro.genemutation.item.ModComponents;
import com.syletro.genemutation.item.ModItems;
import com.syletro.genemutation.item.SpyglassStudyHandler;
import com.syletro.genemutation.network.GeneConfigPayloads;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.item.v1.ItemComponentTooltipProviderRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeneMutation implements ModInitializer {
	public static final String MOD_ID = "gene-mutation";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Builds an identifier in the mod's namespace, for example
	 * id("textures/gui/degenerating_table.png") gives
	 * gene-mutation:textures/gui/degenerating_table.png.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		GeneManager.initialize();

		// Register data components
		ModComponents.initialize();
		// Appends the gene tooltip component after any providers already registered, so its
		// tooltip lines come after theirs.
		ItemComponentTooltipProviderRegistry.addLast(ModComponents.GENE_TOOLTIP_DATA);

		// Register items
		ModItems.initialize();

		ModBlocks.initialize();
		ModBlockEntities.initialize();

		// Register commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			GeneCommand.register(dispatcher);
		});

		// 注册 OpenConfigS2C 为服务端→客户端payload
		PayloadTypeRegistry.clientboundPlay().register(
				GeneConfigPayloads.OpenConfigS2CPayload.TYPE,
				GeneConfigPayloads.OpenConfigS2CPayload.CODEC
		);

		// 注册 SaveConfigC2S 为客户端→服务端payload
		PayloadTypeRegistry.serverboundPlay().register(
				GeneConfigPayloads.SaveConfigC2SPayload.TYPE,
				GeneConfigPayloads.SaveConfigC2SPayload.CODEC
		);

		// 注册服务端接收器：处理客户端发来的保存配置
		ServerPlayNetworking.registerGlobalReceiver(
				GeneConfigPayloads.SaveConfigC2SPayload.TYPE,
				(payload, context) -> {
					// Runs the permission check and the config update through the server's
					// executor so they happen on the server thread alongside the rest of game
					// state.
					context.server().execute(() -> {
						// Only a player allowed to run /gene config may save it, and only with values in range.
						if (!GeneCommand.PERMISSION.test(context.player().createCommandSourceStack())) {
							// A player without permission is dropped silently, with no reply.
							return;
						}
						if (!payload.data().isInRange()) {
							context.player().sendSystemMessage(
									Component.translatable("gui.gene-mutation.config.invalid_number"));
							return;
						}
						// Reached only after both checks pass, so data that fails the range check
						// never changes the config.
						payload.applyToConfig();
						// 发送成功消息
						context.player().sendSystemMessage(
								Component.translatable("command.gene.config.saved")
						);
					});
				}
		);

		// Register server tick: spyglass studying handler (only for overworld)
		ServerTickEvents.END_LEVEL_TICK.register((ServerLevel world) -> {
			// END_LEVEL_TICK fires once for each loaded level every tick, so this filter keeps the
			// study handler to the overworld's tick alone.
			if (world.dimension() != Level.OVERWORLD) {
				return;
			}
			SpyglassStudyHandler.onLevelTick(world);
		});
	}
}
