/*
 * Runs game work off the caller's thread: callers post a task code with enqueue, and one worker
 * thread takes codes from a blocking queue one at a time. Code 1 loads or re-enters the target
 * map, 2 fills the ranking panel from stored lists, 3 applies pending ranking packets, 4 handles
 * one queued chat push, and 5 rebuilds the login UI. state and loaded are written by the worker
 * for other threads to read. paused skips music, ranking and chat work.
 */
package com.belromex.game;

import com.gartaro.engine.log.Logger;
import com.gartaro.engine.io.NetSession;
import com.gartaro.legend.AppState;
import com.belromex.game.client.pushhandle.PushHandle2204;
import com.belromex.game.friend.FriendPanel;
import com.belromex.game.friend.ScrollList;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.MapTable;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.DamageNumberCache;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Extends Thread but is never started itself; the constructor runs it on a separate Thread
 * instead.
 */
public class SceneLoader extends Thread {
	/**
	 * False while code 5 rebuilds the login UI, and true once it is done.
	 */
	public static boolean loaded;
	private static SceneLoader instance;
	/**
	 * Cleared only by reset; while set, codes 2 and 4 do nothing and code 3 may drop the queue.
	 */
	public boolean paused;
	/**
	 * 0 before any task, 1 while a task runs, and 2 after it finishes.
	 */
	public byte state;
	private Thread worker;

	static {
		SceneLoader.loaded = false;
		SceneLoader.instance = null;
	}

	private LinkedBlockingQueue taskQueue;

	/**
	 * The worker starts here, so the first getInstance call also starts the thread.
	 */
	private SceneLoader() {
		this.state = 0;
		this.taskQueue = new LinkedBlockingQueue();
		this.worker = new Thread(this);
		this.worker.start();
	}

	/**
	 * Creates the single instance on first use.
	 */
	public static SceneLoader getInstance() {
		if (SceneLoader.instance == null) {
			SceneLoader.instance = new SceneLoader();
		}
		return SceneLoader.instance;
	}

	public void run() {
		while (true) {
			byte task;
			try {
				// take blocks while the queue is empty, so the loop waits instead of spinning.
				task = (Byte) this.taskQueue.take();
			} catch (Exception ex) {
				// If interrupted the task is 0, which matches no case, so only state changes.
				task = 0;
			}
			this.state = 1;
			switch (task) {
				case 1: {
					this.loadScene();
					break;
				}
				case 2: {
					this.flushQueue();
					break;
				}
				case 3: {
					// Retry until pending packets have been applied
					if (!this.applyPending()) {
						// With nothing pending, the task re-posts itself and runs again as soon as
						// the worker is free, until packets arrive.
						this.enqueue((byte) 3);
					}
					// When paused, anything queued is cleared, including the re-posted code 3,
					// which ends the retry.
					if (this.paused && this.taskQueue.size() > 0) {
						this.taskQueue.clear();
						break;
					}
					break;
				}
				case 4: {
					// Only one message is handled per code 4, and only in network mode 1; a
					// message left in the queue waits for another code 4.
					if (!this.paused && NetSession.getMode() == 1) {
						final AbstractMessage msg = (AbstractMessage) PushHandle2204.messageQueue.poll();
						if (msg != null) {
							try {
								PushHandle2204.handleChat(msg);
							} catch (MessageProcessException e) {
								e.printStackTrace();
							}
						}
						break;
					}
					break;
				}
				case 5: {
					SceneLoader.loaded = false;
					GameController.getInstance().createLoginUi();
					GameController.getInstance().hideLoginPanelExceptLast();
					SceneLoader.loaded = true;
					break;
				}
			}
			this.state = 2;
		}
	}

	public void enqueue(final byte task) {
		this.taskQueue.add(task);
	}

	/**
	 * Does a full load only when the target map differs. Otherwise it re-enters the current map,
	 * resetting the hero in the novice state. In both cases it then picks music from gameMode and
	 * sets login mode 3.
	 */
	private void loadScene() {
		GameScene.updateNetworkType();
		Logger.log("loadScene", "Thread load begin!!");
		final GameController controller = GameController.getInstance();
		if (!controller.isSameMap()) {
			controller.gameScene.initCollections();
			controller.gameScene.enterScene(controller.targetMapName);
			MapTable.load();
			DamageNumberCache.loadAnimations();
			controller.gameScene.enterMap(controller.targetMapName);
			// Recorded after the map is entered, so a failure before this point leaves the old
			// name.
			controller.currentMapName = controller.targetMapName;
			// Each friend tab gets a fresh list, and relation list i is requested for it.
			for (int i = 0; i < FriendPanel.tabPages.length; ++i) {
				(FriendPanel.tabPages[i] = new ScrollList((byte) 1, 10, 74, (short) 370, (short) 58, (byte) 6)).setVisible(true);
				GameController.getInstance().sendRequest.sendRequestRelationList((byte) i, 1000, 0);
			}
		} else {
			// In the novice state the role and goods are rebuilt even though the map is the same.
			if (StateManager.getInstance().isNoviceState()) {
				StateManager.getInstance().notifyResult(false, controller.targetMapName);
				controller.hero.resetPosition();
				controller.gameScene.addOwnRole(false);
				controller.gameScene.refreshGoods(false);
			}
			controller.hero.setVisible(true);
			controller.gameScene.enterTime = System.currentTimeMillis();
			controller.gameScene.autoMoving = false;
		}
		// When paused, the music and role refresh are skipped, but login mode 3 is still set
		// below.
		if (!this.paused) {
			String stage = null;
			// Modes 2 and 9 share the same track. Modes without a case, and mode 11 outside state
			// 0, keep the current music.
			switch (controller.gameMode) {
				case 1: {
					stage = "city_music.ogg";
					break;
				}
				case 2: {
					stage = "pve_music.ogg";
					break;
				}
				case 4: {
					stage = "cave.ogg";
					break;
				}
				case 5: {
					stage = "pvp_music.ogg";
					// PvP mode also tells the server that loading is done.
					controller.sendRequest.sendWuzhuangLoaded();
					break;
				}
				case 9: {
					stage = "pve_music.ogg";
					break;
				}
				case 10: {
					stage = "RoloSelect.ogg";
					break;
				}
				case 11: {
					if (StateManager.getInstance().getStateId() == 0) {
						stage = "RoloSelect.ogg";
						break;
					}
					break;
				}
			}
			if (stage != null) {
				AppState.vibrationManager.playMusic("Sound/" + stage);
			}
			controller.gameScene.refreshRoles();
		}
		// Runs on both paths, whether or not the worker is paused.
		controller.setLoginMode((byte) 3);
		Logger.log("loadScene", "Thread load end!!");
	}

	/**
	 * Returns the worker to its initial state and clears paused.
	 */
	public void reset() {
		this.state = 0;
		this.paused = false;
	}

	private void flushQueue() {
		// Fills the ranking panel for the controller's phase from the list the device info holds
		// for that phase's table, then enables the panel.
		if (!this.paused) {
			final GameController controller = GameController.getInstance();
			controller.getQueue(controller.phase);
			final ConcurrentLinkedQueue queues = AppState.deviceInfo.getTopList(AppState.deviceInfo.getTableName(controller.phase));
			controller.gameScene.rankingPanel.addRows(queues, controller.phase);
			controller.gameScene.rankingPanel.setDisabled(false);
		}
	}

	/**
	 * Returns false only when no packets are pending, which makes code 3 retry. Otherwise it
	 * stores or shows them, clears pendingPackets and returns true, even when the table name is
	 * null.
	 */
	private boolean applyPending() {
		boolean loaded = false;
		final GameController controller = GameController.getInstance();
		if (controller.pendingPackets != null) {
			// Calendar fields 1, 2 and 5 are year, month (zero-based) and day of month.
			final int year = controller.calendar.get(1);
			final int month = controller.calendar.get(2);
			final int day = controller.calendar.get(5);
			final String phase = AppState.deviceInfo.getTableName(controller.phase);
			// Slots 1 to 3 hold the stored year, month and day; a year of 0 means no time was
			// stored yet.
			final int[] timestamp = AppState.deviceInfo.getTime(phase);
			// A stored queue from another day is replaced instead of appended to
			if (timestamp[1] != year || timestamp[2] != month || timestamp[3] != day) {
				// On a new day the stored list is replaced and the date is inserted or updated; a
				// visible panel for this phase is cleared and enabled, not filled.
				if (phase != null) {
					AppState.deviceInfo.clearTable(phase);
					AppState.deviceInfo.insertTopList(phase, controller.pendingPackets);
					controller.clearQueue(controller.phase);
					controller.addToQueue(controller.phase);
					if (timestamp[1] == 0) {
						AppState.deviceInfo.insertTime(phase, year, month, day);
					} else {
						AppState.deviceInfo.updateTime(phase, year, month, day);
					}
					final byte phas = controller.gameScene.rankingPanel.getRankType();
					if (controller.gameScene.rankingPanel.isVisible() && phas == controller.phase) {
						controller.gameScene.rankingPanel.clearRows();
						controller.gameScene.rankingPanel.setDisabled(false);
					}
				}
			} else if (phase != null) {
				// On the same day packets are added to the stored list, except for phases 16 and
				// 17, and appended to a visible panel of the same type.
				controller.addToQueue(controller.phase);
				if (controller.phase != 16 && controller.phase != 17) {
					AppState.deviceInfo.insertTopList(phase, controller.pendingPackets);
				}
				final byte phas = controller.gameScene.rankingPanel.getRankType();
				if (controller.gameScene.rankingPanel.isVisible() && phas == controller.phase) {
					controller.gameScene.rankingPanel.addRows(controller.pendingPackets, phas);
					controller.gameScene.rankingPanel.setDisabled(false);
				}
			}
			// Cleared on every path where packets existed, so the same batch is never applied
			// twice.
			controller.pendingPackets = null;
			loaded = true;
		}
		return loaded;
	}
}
