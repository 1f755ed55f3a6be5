/*
 * Sets up the client: the degenerating table menu gets its screen, and an OpenConfigS2C payload
 * from the server opens the config screen filled with the values it carries.
 */
package com.syletro.client;

import com.syletro.client.genemutation.screen.DegeneratingTableScreen;
import com.syletro.client.genemutation.screen.GeneConfigScreen;
import com.syletro.genemutation.blockentity.ModBlockEntities;
import com.syletro.genemutation.network.GeneConfigPayloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;

public class GeneMutationClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MenuScreens.register(ModBlockEntities.DEGENERATING_TABLE_SCREEN_HANDLER,
				DegeneratingTableScreen::new);

		// 注册客户端接收器：接收服务端发来的配置并打开界面
		ClientPlayNetworking.registerGlobalReceiver(
				GeneConfigPayloads.OpenConfigS2CPayload.TYPE,
				(payload, context) -> {
					// Screen changes are queued through the client's executor so they run on the
					// client thread rather than inside the network callback.
					context.client().execute(() -> {
						Minecraft.getInstance().gui.setScreen(
								new GeneConfigScreen(payload.data())
						);
					});
				}
		);
	}
}
