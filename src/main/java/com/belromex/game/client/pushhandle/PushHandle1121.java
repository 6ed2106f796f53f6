/*
 * Stores a pushed wallet in the game context after working out how far each amount moved from the
 * stored copy. While in game, each non-zero change in gold, bound gold, ingots, bound ingots or
 * exploit becomes a gained or lost notice on the current scene. Changes in the first four amounts
 * also set a matching scene cooldown field to 32. When no wallet is stored yet, a new SizedBox is
 * made, and the first push is measured against that box's values.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.WalletMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.SizedBox;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1121 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		WalletMessage walletMessage = (WalletMessage) message;
		// If the new box's fields start at zero, a first push with 500 gold reports a gain of 500.
		if (client.getGameContext().wallet == null) {
			client.getGameContext().wallet = new SizedBox();
		}
		// All five deltas must be taken before copyFrom below, because that call overwrites the
		// values they are measured against. Example: stored gold 120, pushed gold 100 gives
		// goldDelta -20, which later shows as a loss of 20.
		int goldDelta = walletMessage.wallet.gold
				- client.getGameContext().wallet.gold;
		int bindGoldDelta = walletMessage.wallet.bindGold
				- client.getGameContext().wallet.bindGold;
		int goldIngotDelta = walletMessage.wallet.goldIngot
				- client.getGameContext().wallet.goldIngot;
		int bindGoldIngotDelta = walletMessage.wallet.bindGoldIngot
				- client.getGameContext().wallet.bindGoldIngot;
		int exploitDelta = walletMessage.wallet.exploit
				- client.getGameContext().wallet.exploit;
		client.getGameContext().wallet.copyFrom(walletMessage.wallet);


		// Outside the game the stored wallet is still updated, but no notice is shown and no
		// cooldown is set.
		if (GameController.getInstance().isInGame()) {
			Context context = AppConfig.getContext();

			// One buffer serves every notice. The gold block starts from the empty buffer, and
			// each later block clears it with setLength(0) before building its own text.
			StringBuffer sb = new StringBuffer();

			if (goldDelta > 0) {
				sb.append(context.getString(R.string.get));
				sb.append("  ");
				sb.append(context.getString(R.string.gold));
				sb.append(goldDelta);
				client.getCurrentScene().addNotice(sb.toString());
				// Each currency sets its own field: gold sets attackCooldown, bound gold
				// skillCooldown, ingots moveCooldown and bound ingots itemCooldown, all to 32.
				// Exploit changes set no cooldown.
				client.getCurrentScene().attackCooldown = 32;
			} else if (goldDelta < 0) {
				sb.append(context.getString(R.string.lost));
				sb.append("  ");
				sb.append(context.getString(R.string.gold));
				// Loss notices print the size of the change, so a delta of -20 appears as 20 after
				// the lost label.
				sb.append(-goldDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().attackCooldown = 32;
			}
			if (bindGoldDelta > 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.get));
				sb.append("  ");
				sb.append(context.getString(R.string.bindgold));
				sb.append(bindGoldDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().skillCooldown = 32;
			} else if (bindGoldDelta < 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.lost));
				sb.append("  ");
				sb.append(context.getString(R.string.bindgold));
				sb.append(-bindGoldDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().skillCooldown = 32;
			}
			if (goldIngotDelta > 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.get));
				sb.append("  ");
				sb.append(context.getString(R.string.goldingot));
				sb.append(goldIngotDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().moveCooldown = 32;
			} else if (goldIngotDelta < 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.lost));
				sb.append("  ");
				sb.append(context.getString(R.string.goldingot));
				sb.append(-goldIngotDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().moveCooldown = 32;
			}
			if (bindGoldIngotDelta > 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.get));
				sb.append("  ");
				sb.append(context.getString(R.string.bindgoldingot));
				sb.append(bindGoldIngotDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().itemCooldown = 32;
			} else if (bindGoldIngotDelta < 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.lost));
				sb.append("  ");
				sb.append(context.getString(R.string.bindgoldingot));
				sb.append(-bindGoldIngotDelta);
				client.getCurrentScene().addNotice(sb.toString());
				client.getCurrentScene().itemCooldown = 32;
			}
			// Exploit uses the same gained and lost notice format, but it sets no cooldown.
			if (exploitDelta > 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.get)).append("  ").append(context
						.getString(R.string.toplist_page_exploit)).append(exploitDelta);
				client.getCurrentScene().addNotice(sb.toString());
			} else if (exploitDelta < 0) {
				sb.setLength(0);
				sb.append(context.getString(R.string.lost)).append("  ").append(context.getString(R.string.toplist_page_exploit)).append(-exploitDelta);
				client.getCurrentScene().addNotice(sb.toString());
			}
		}

		// The debug line holds the new totals, not the deltas.
		if (Logger.isDebugEnabled()) {
			String error = "Push1121 " + "玩家钱包  金币："
					+ walletMessage.wallet.gold + ", 绑定金币："
					+ walletMessage.wallet.bindGold + ", 元宝："
					+ walletMessage.wallet.goldIngot + ", 绑定元宝："
					+ walletMessage.wallet.bindGoldIngot + ", 功勋："
					+ walletMessage.wallet.exploit;
			client.getGameContext().addRecentMessage(error);
			Logger.debug("unpakPush1121", error);
		}
	}

}
