/*
 * Shared base of the left and right chat windows. It draws and updates the cached chat panel for
 * the current mode along with friend, screen and input buttons and an option menu, routes touches
 * among them, and sends typed chat. Touches inside the 796 by chatHeight box go first to a visible
 * option menu, then by event type to the panel or the controls. Each update checks for confirmed
 * text, adds the tagged recipient's prefix, and calls submitChat. Subclasses must create tabBar,
 * the three buttons and optionPanel before any update, paint or touch, because these methods use
 * them without null checks.
 */
package com.belromex.game.chat;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class ChatWindow extends ControlWidget implements ChatTypes {

	/**
	 * Read by both onLayout and containsPoint, so the drawn height and the touch area stay equal.
	 */
	public static short chatHeight = 472;
	public byte mode = 7;
	public ChoiceGroup tabBar;
	protected UiButton[] tabButtons = new UiButton[7];
	public UiButton friendButton = null;
	public UiButton screenButton = null;
	public UiButton inputField = null;
	/**
	 * Set by the input listener's onClick and consumed by its onDrag, so text entry opens only
	 * after a click.
	 */
	protected boolean inputFocused = false;
	public FriendMenu optionPanel = null;

	// Sends the typed text; a tagged input is sent as a private message to the tagged player.
	protected void submitChat(UiButton inputNode, byte chatMode) {
		String inputText = inputNode.getText();
		// Points two characters past the start of the say marker, so the split keeps the marker in
		// the prefix. With no marker, indexOf gives -1 and this is 1.
		int markerIdx = inputText.indexOf(AppConfig.getContext().getString(R.string.str_chat_say)) + 2;
		// Input still showing the msg_context placeholder counts as nothing typed.
		if (inputText.indexOf(AppConfig.getContext().getString(R.string.msg_context)) == -1) {
			// A tag marks a private message. The text is split into the pair/name/say prefix built
			// in onUpdate and the body after it.
			if (inputNode.getTag() != null) {
				int textLen = inputText.length();
				String mainText = inputText.substring(0, markerIdx);
				String privateText = inputText.substring(markerIdx, textLen);
				// A body equal to the placeholder is not sent.
				if (!privateText.equals(AppConfig.getContext().getString(R.string.msg_context))) {
					ChatMessage2 recipient = (ChatMessage2) inputNode.getTag();
					// Private sends always use type 0 and address the recipient by playerId.
					GameController.getInstance().sendRequest.sendChat((byte) 0, privateText, recipient.playerId);
				}
				// The prefix stays in the field, greyed, so the next message goes to the same
				// player.
				inputNode.setText(mainText);
				inputNode.setTextColor(Color.GRAY);
			} else {
				byte actualMode = chatMode;
				// && binds tighter than ||, so this reads (no tag and mode 0) or mode 4, and
				// either is sent as type 3. Example: chatMode 4 is sent as 3.
				if (inputNode.getTag() == null && chatMode == 0 || chatMode == 4) {
					actualMode = 3;
				}
				GameController.getInstance().sendRequest.sendChat(actualMode, inputText, -9999L);
				// After a public send, the field goes back to the placeholder.
				inputNode.setTextResource(R.string.msg_context);
				GameUtils.updateTextColor(inputNode, R.string.msg_context);
			}
		} else if (inputNode.getTag() != null) {
			// The placeholder was present, so nothing is sent and the field is cut back to its
			// greyed recipient prefix.
			inputNode.setText(inputText.substring(0, markerIdx));
			inputNode.setTextColor(Color.GRAY);
		}
	}

	@Override
	protected boolean onChildTouch(short tcx, short tcy, int eventType) {
		if (visible && containsPoint(tcx, tcy)) {
			// The option menu gets window-local coordinates first. If it consumes the touch,
			// nothing beneath sees it.
			if (optionPanel.isVisible()) {
				short localTx = (short) (tcx - coords[0]);
				short localTy = (short) (tcy - coords[1]);
				if (optionPanel.onChildTouch(localTx, localTy, eventType)) {
					return true;
				}
			}
			// Any touch inside the window is consumed (true is returned) whichever branch runs.
			if (eventType == 2) {
				routeToModePanel(tcx, tcy, eventType);
			} else if (eventType == 0) {
				routeToButtons(tcx, tcy, eventType);
			} else if (eventType == 1) {
				routeToOptions(tcx, tcy, eventType);
			}
			return true;
		}
		return false;
	}

	/**
	 * While true, event-2 touches are swallowed before reaching the panel. It is cleared only in
	 * routeToButtons when the point lies outside the window.
	 */
	private boolean suppressed = false;

	private boolean routeToModePanel(short tx, short ty, int eventType) {
		if (suppressed) {
			return true;
		}
		if (containsPoint(tx, ty)) {
			short localTx = (short) (tx - coords[0]);
			short localTy = (short) (ty - coords[1]);
			if (ChatPanel.cachedPanels[mode].hitTest(localTx, localTy)) {
				ChatPanel.cachedPanels[mode].onInput(localTx, localTy, eventType);
			}
		}
		return true;
	}

	private boolean routeToButtons(short tx, short ty, int eventType) {
		if (containsPoint(tx, ty)) {
			short localTx = (short) (tx - coords[0]);
			short localTy = (short) (ty - coords[1]);
			if (friendButton.contains(localTx, localTy)) {
				friendButton.onInput(localTx, localTy, eventType);
			} else if (screenButton.contains(localTx, localTy)) {
				screenButton.onInput(localTx, localTy, eventType);
			} else if (inputField.contains(localTx, localTy)) {
				// onClick runs first, setting inputFocused, which a later event 1 needs before the
				// listener's onDrag opens text entry.
				inputField.getTouchListener().onClick(localTx, localTy);
				inputField.onInput(localTx, localTy, eventType);
			} else if (ChatPanel.cachedPanels[mode].hitTest(localTx, localTy)) {
				ChatPanel.cachedPanels[mode].onInput(localTx, localTy, eventType);
			}
		} else {
			suppressed = false;
		}
		return true;
	}

	private boolean routeToOptions(short tx, short ty, int eventType) {
		// Event 1 always hides the option menu, whatever part of the window was touched.
		try {
			optionPanel.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (containsPoint(tx, ty)) {
			short localTx = (short) (tx - coords[0]);
			short localTy = (short) (ty - coords[1]);
			if (friendButton.contains(localTx, localTy)) {
				friendButton.onInput(localTx, localTy, eventType);
			} else if (screenButton.contains(localTx, localTy)) {
				screenButton.onInput(localTx, localTy, eventType);
			} else if (inputField.contains(localTx, localTy)) {
				// Here the input field gets its listener's onDrag rather than onInput, completing
				// the click-then-drag gate.
				inputField.getTouchListener().onDrag(localTx, localTy);
			} else if (ChatPanel.cachedPanels[mode].hitTest(localTx, localTy)) {
				ChatPanel.cachedPanels[mode].onInput(localTx, localTy, eventType);
			}
		}
		return true;
	}

	@Override
	protected void onUpdate() {
		if (visible) {
			friendButton.update();
			screenButton.update();
			inputField.update();
			optionPanel.update();
			ChatPanel pnl = ChatPanel.cachedPanels[mode];
			pnl.update();
			Context ctx = AppConfig.getContext();
			// When GameUtils.confirmTextInput returns true for the field, the text is sent this
			// frame.
			if (GameUtils.confirmTextInput(inputField, R.string.msg_context)) {
				if (inputField.getTag() != null) {
					ChatMessage2 tgt = (ChatMessage2) inputField.getTag();
					// Builds pair string + name + say marker + text, e.g. name Ann and text hi
					// gives that prefix then hi. submitChat later splits at the marker.
					inputField.setText(
						new StringBuilder(String.valueOf(ctx.getString(R.string.str_chat_pair)))
								.append(tgt.playerName).append(ctx.getString(R.string.str_chat_say))
								.append(inputField.getText()).toString());
				}
				submitChat(inputField, mode);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			// The panel is drawn first and the option menu last, so the menu appears above the
			// buttons.
			ChatPanel.cachedPanels[mode].paintAt(g, coords[0], coords[1], null);
			friendButton.paintAt(g, coords[0], coords[1], null);
			screenButton.paintAt(g, coords[0], coords[1], null);
			inputField.paintAt(g, coords[0], coords[1], null);
			optionPanel.paintAt(g, coords[0], coords[1], null);
		}
	}

	@Override
	public void dragTo(short tcx, short tcy) {
	}

	@Override
	public boolean containsPoint(short checkX, short checkY) {
		short minX = coords[0];
		short minY = coords[1];
		// Bounds are inclusive: at coords (0,0), x runs 0 to 796 and y runs 0 to chatHeight.
		short maxX = (short) (coords[0] + 796);
		short maxY = (short) (coords[1] + chatHeight);
		return checkX >= minX && checkY >= minY && checkX <= maxX && checkY <= maxY;
	}

	@Override
	public void onLayout() {
		width = 796;
		height = chatHeight;
	}

	@Override
	protected void onReset() {
		// Reopens the timed strip, which ChatWindowLeft.show closes.
		GameController.getInstance().gameScene.chatTimedWindow.show();
	}

	@Override
	protected void onRelease() {
	}

	public ChatWindow(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
	}

}
