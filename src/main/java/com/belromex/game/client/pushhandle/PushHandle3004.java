/*
 * Applies one seat change pushed to everyone in a room. The pushed BattleLocation is copied into
 * currentSeatEntry, which every helper reads and which is reset to null when handling ends. A seat
 * without a role means the seat was vacated, and Long.MIN_VALUE is passed as the sentinel for that
 * case. Otherwise the role id is passed as modifyRoomId. idleMode selects the PVP path, which
 * works on the room2 controller's two team lists, or the PVE path, which works on the ready
 * controller's single element list. Filling a seat first strips the player's old seat and moves
 * its sprites to the new seat, so a moving player keeps the animations already loaded.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push3004Message;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.room.RoomWaitPanel;
import com.belromex.game.room2.RoomWaitController;
import com.belromex.game.room2.RoomWaitScreen;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;

/**
 * 通知房间中的人
 */
public class PushHandle3004 implements PushHandler {
	/**
	 * Holds the seat being applied while handle runs. It is null between calls, so the helpers
	 * work only when reached from handle.
	 */
	public MapEntryList currentSeatEntry = null;
	private GameClientManager client = null;
	
	public PushHandle3004() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) throws MessageProcessException {
		Push3004Message teamLocation = (Push3004Message) abstractMessage;
		GameScene context = client.getCurrentScene();
		GameController controller = client.getGameContext();
		
		currentSeatEntry = new MapEntryList();
		currentSeatEntry.copyFrom(teamLocation.battleLocation);
		long modifyRoomId = Long.MIN_VALUE;
		if (currentSeatEntry.role != null) {
			modifyRoomId = currentSeatEntry.role.roleBase.roleId;
		}
		if (context != null) {
			if (context.idleMode) {//pvp
				updateSeatsForState(context, modifyRoomId);
			} else {//pve
				updateSeatsForPve(context, modifyRoomId);
			}
		}
		
		if (Logger.isDebugEnabled()) {
			String text = "Push3004 通知房间中的人，格子发生变化";
			controller.addRecentMessage(text);
			Logger.debug("unpakPush3004", text);
		}
		currentSeatEntry = null;
	}

	/**
	 * PVP path: team 1 maps to playerListA, and any other team value maps to playerListB. For a
	 * filled seat, the player is searched in the other team first and then in the same team. This
	 * finds the old seat for a team switch and for a move within a team.
	 */
	private void updateSeatsForState(GameScene context, long modifyRoomId) {
		if (context != null && context.roomWaitController != null) {
			   RoomWaitController panel = context.roomWaitController;
			   if (modifyRoomId == Long.MIN_VALUE) {
			       if (currentSeatEntry.team == 1) {
			    	   removeSeatEntry(panel.playerListA, true);
			       } else {
			    	   removeSeatEntry(panel.playerListB, false);
			       }
			   } else {
				   if (currentSeatEntry.team == 1) {
					   // Example: a player with id 42 moves to team 1 from team B. The first
					   // search finds 42 in playerListB and strips that seat's role and sprites.
					   // The new seat in playerListA then receives those sprites.
					   SpritePlayer[] effectItems = detachSeatEffects(panel.playerListB, modifyRoomId, true, 2);
					   if (effectItems == null) {
						   effectItems = detachSeatEffects(panel.playerListA, modifyRoomId, true, 1);
					   }
					   placeSeatEntry(panel.playerListA, context, effectItems, true);
				   } else {
					   SpritePlayer[] effectItems = detachSeatEffects(panel.playerListA, modifyRoomId, true, 1);
					   if (effectItems == null) {
						   effectItems = detachSeatEffects(panel.playerListB, modifyRoomId, true, 2);
					   }
					   placeSeatEntry(panel.playerListB, context, effectItems, false);
				   }
			   }
		}
	}

	/**
	 * PVE path: one list holds every seat, so the old seat of a moving player is found in the same
	 * list that receives the new one.
	 */
	private void updateSeatsForPve(GameScene context , long modifyRoomId) {
		if (context != null && context.roomReadyController != null) {
			com.belromex.game.room.RoomWaitController panel = context.roomReadyController;
			if (modifyRoomId == Long.MIN_VALUE) {
				removeSeatEntryPve(panel.elements);
			}else {
				SpritePlayer[] effectItems = detachSeatEffects(panel.elements, modifyRoomId, false, 1);
				placeSeatEntryPve(panel.elements, context, effectItems);
			}
		}
	}

	/**
	 * Handles only the first seat at the pushed location. If that seat held the local role, the
	 * controller's loaded flag is reset. Menus and the detail window aimed at the seat are then
	 * closed, its sprites are disposed, and the empty entry is written in its place.
	 */
	private void removeSeatEntry(ArrayList elements, boolean team) {
		GameController controller = GameController.getInstance();
		for (int i = 0; i < elements.size(); i++) {
			MapEntryList entry = (MapEntryList) elements.get(i);
			if (entry.location == currentSeatEntry.location) {
				if (entry.role != null && controller.gameScene.isMyRole(entry.role.roleBase.roleId)) {
					if (controller.gameScene.roomWaitController.loaded) {
						controller.gameScene.roomWaitController.loaded = false;
					}
				}
				clearPendingAction(entry, true, team ? 1:2);
				releaseSeatEffects(entry);
				refreshSeatView(i, team);
				break;
			}
		}
	}

	/**
	 * Returns the sprites of the first seat whose role id matches, after closing UI aimed at it
	 * and clearing its role. Returns null when no seat matches. A matched seat without sprites
	 * yields three nulls, which the place methods treat like no match.
	 */
	private SpritePlayer[] detachSeatEffects(ArrayList elements, long modifyRoomId, boolean team, int type) {
		SpritePlayer[] effectItems;
		for (int i = 0; i < elements.size(); i++) {
			MapEntryList entry = (MapEntryList) elements.get(i);
			if (entry.role != null && entry.role.roleBase.roleId == modifyRoomId) {
				clearPendingAction(entry, team, type);
				effectItems = takeSeatEffects(entry);
				return effectItems;
			}
		}
		effectItems = null;
		return effectItems;
	}

	/**
	 * Writes the new entry over the seat at the pushed location. Moved sprites are reused when
	 * slot 0 is present. Otherwise, fresh animations are loaded only while the ready panel exists.
	 */
	private void placeSeatEntry(ArrayList elements, GameScene context, SpritePlayer[] effectItems, boolean team) {
		for (int i = 0; i < elements.size(); i++) {
			MapEntryList entry = (MapEntryList) elements.get(i);
			if (entry.location == currentSeatEntry.location) {
				if (effectItems != null && effectItems[0] != null) {//人所在的队伍改变只需要传递之前队伍已load好的动画，不需要重新创建
					currentSeatEntry.engineItems = effectItems;
				} else if (context.roomWaitController.readyPanel != null) {
					//update ready panel animation
					RoomWaitController.loadPlayerAnimations(currentSeatEntry);
				}
				clearPendingAction(entry, true, team?1:2);
				refreshSeatView(i, team);
				break;
			}
		}
	}

	private void placeSeatEntryPve(ArrayList elements, GameScene context, SpritePlayer[] effectItems) {
		for (int i = 0; i < elements.size(); i++) {
			MapEntryList entry = (MapEntryList) elements.get(i);
			if (entry.location == currentSeatEntry.location) {
				if (effectItems != null && effectItems[0] != null) {//人所在的队伍改变只需要传递之前队伍已load好的动画，不需要重新创建
					currentSeatEntry.engineItems = effectItems;
				} else if (context.roomReadyController.leftPanel != null) {
					//update ready panel animation
					RoomWaitController.loadPlayerAnimations(currentSeatEntry);
				}
				clearPendingAction(entry, false, 1);
				refreshSeatViewPve(i);
				break;
			}
		}
	}

	/**
	 * Does the same as removeSeatEntry for the PVE list, except that it leaves the loaded flag
	 * untouched.
	 */
	private void removeSeatEntryPve(ArrayList elements) {
		GameController controller = GameController.getInstance();
		for (int i = 0; i < elements.size(); i++) {
			MapEntryList entry = (MapEntryList) elements.get(i);
			if (entry.location == currentSeatEntry.location) {
				clearPendingAction(entry, false, 1);
				releaseSeatEffects(entry);
				refreshSeatViewPve(i);
				break;
			}
		}
	}

	/**
	 * Stores the entry at index i, then updates the on-screen slot. A ready value of 2 shows frame
	 * 1, and any other value shows frame 0. The local player's ready button follows ready value 1,
	 * but only while isRoomOpen is false. Nothing on screen changes while inGame is set.
	 */
	private void refreshSeatView(int i, boolean teamA) {
		RoomWaitController panel = client.getCurrentScene().roomWaitController;
		if (teamA) {
		   panel.playerListA.set(i, currentSeatEntry);
		} else {
		   panel.playerListB.set(i, currentSeatEntry);
		}
		
		// slots of playerListA start at index 5
		if (teamA) {
			// Example: seat 2 of playerListA drives slot 7, while seat 2 of playerListB drives
			// slot 2.
			i += 5;
		}
		if (!panel.inGame) {
			if (panel.readyPanel != null) {
				if (currentSeatEntry.ready == 2) {
	    			panel.readyPanel.slots[i].setFrame(1);
	    		} else {
	    			panel.readyPanel.slots[i].setFrame(0);
	    		}
			}
			if (currentSeatEntry.role != null && client.getCurrentScene().isMyRole(currentSeatEntry.role.roleBase.roleId)
					&& !panel.isRoomOpen()) {			
				if (panel.listPanel != null) {
					if (currentSeatEntry.ready == 1) {
						panel.listPanel.setReady();
					} else {
						panel.listPanel.clearReady();
					}
				}
			}
		}
	}

	/**
	 * Does the same as refreshSeatView for the PVE list. slotButtons is indexed by i with no
	 * offset, and timedOut and hasRoom take the places of inGame and isRoomOpen.
	 */
	private void refreshSeatViewPve(int i) {
		com.belromex.game.room.RoomWaitController panel = client.getCurrentScene().roomReadyController;
		panel.elements.set(i, currentSeatEntry);
		if (!panel.timedOut) {
			if (panel.leftPanel != null) {
				if (currentSeatEntry.ready == 2) {
					panel.leftPanel.slotButtons[i].setFrame(1);
				} else {
					panel.leftPanel.slotButtons[i].setFrame(0);
				}
			}
			if (currentSeatEntry.role != null && client.getCurrentScene().isMyRole(currentSeatEntry.role.roleBase.roleId)
					&& !panel.hasRoom()) {
				if (panel.rightPanel != null) {
					if (currentSeatEntry.ready == 1) {
						panel.rightPanel.setReady();
					} else {
						panel.rightPanel.setNotReady();
					}
				}
			}
		}
	}

	/**
	 * Disposes slot 0 unconditionally and slots 1 and 2 only when present. It then drops the array
	 * so the same sprites cannot be disposed again.
	 */
	private void releaseSeatEffects(MapEntryList entry) {
		if (entry.engineItems != null) {
			entry.engineItems[0].dispose();
			if (entry.engineItems[1] != null) {
				entry.engineItems[1].dispose();
			}
			if (entry.engineItems[2] != null) {
				entry.engineItems[2].dispose();
			}
			entry.engineItems = null;
		}
	}

	/**
	 * Moves the three sprites out of the entry instead of disposing them, and clears its role,
	 * leaving the old seat empty. The caller then holds the returned sprites.
	 */
	private SpritePlayer[] takeSeatEffects(MapEntryList entry) {
		SpritePlayer[] effectItems = new SpritePlayer[3];
		if (entry.engineItems != null) {
			effectItems[0] = entry.engineItems[0];
			effectItems[1] = entry.engineItems[1];
			effectItems[2] = entry.engineItems[2];
			entry.engineItems = null;
		}
		entry.role = null;
		return effectItems;
	}

	/**
	 * On the PVP path, this closes the ready panel's menu when it is open on this team value and
	 * location. On the PVE path, it closes the left panel's menu for this location. On both paths,
	 * an open detail window for the seat's role is closed. That check needs entry.role, which is
	 * why detachSeatEffects calls this before takeSeatEffects clears the role.
	 */
	private void clearPendingAction(MapEntryList entry, boolean isTeamA, int teamValue) {
		GameController controller = GameController.getInstance();
		if (isTeamA) {
			RoomWaitScreen wlp = controller.gameScene.roomWaitController.readyPanel;
			if (wlp != null && wlp.menuList.isVisible() && wlp.selectedTeam == teamValue && wlp.selectedSlot == entry.location) {
				wlp.menuList.setVisible(false);
			}
		} else {
			RoomWaitPanel wpp = controller.gameScene.roomReadyController.leftPanel;
			if (wpp != null && wpp.menuList.isVisible() && wpp.selectedSlot == entry.location) {
				wpp.menuList.setVisible(false);
			}
		}
		if (controller.gameScene.attributeDetailWindow.isVisible()) {
			ItemDescription id = controller.gameScene.attributeDetailWindow.getItem();
			if (id != null && entry.role != null && id.roleBase.roleId == entry.role.roleBase.roleId) {
				controller.gameScene.attributeDetailWindow.requestClose();
			}
		}
	}

}
