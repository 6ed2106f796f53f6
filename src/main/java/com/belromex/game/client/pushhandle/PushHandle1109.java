package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RolePosition;
import com.gartaro.game.message.RolePositionsPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.Role;
import com.belromex.game.role.StateRecord;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Push 1109 applies a batch of role positions. moveMode decides how every position in the batch is
 * applied.
 */
public class PushHandle1109 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		RolePositionsPush rolePositionsPush = (RolePositionsPush) message;
		GameController controller = GameController.getInstance();
		switch (rolePositionsPush.moveMode) {
		// Mode 0 moves each role straight to its target. Mode 1 goes through moveRoleWithCheck.
		// Ids not in the scene are skipped.
		case 0:
			for (RolePosition rolePosition : (List<RolePosition>) rolePositionsPush.rolePositions) {
				Role role = controller.gameScene
						.getRoleById(rolePosition.roleId);
				if (role != null) {
					GameUtils.moveRoleToTarget(role, rolePosition.x,
							rolePosition.y);
				}
			}
			break;
		case 1:
			for (RolePosition rolePosition : (List<RolePosition>) rolePositionsPush.rolePositions) {
				Role role = controller.gameScene
						.getRoleById(rolePosition.roleId);
				if (role != null) {
					GameUtils.moveRoleWithCheck(role, rolePosition.x,
							rolePosition.y);
				}
			}
			break;
		// Modes 2 to 4 do not move the role now. They queue a StateRecord on pendingBumps, with
		// the mode as its state.
		case 2:
		case 3:
		case 4:
			for (RolePosition rolePosition : (List<RolePosition>) rolePositionsPush.rolePositions) {
				Role role = controller.gameScene
						.getRoleById(rolePosition.roleId);
				if (role != null) {

					StateRecord sr = new StateRecord();
					sr.targetId = rolePositionsPush.roleId;
					sr.state = rolePositionsPush.moveMode;
					sr.startX = rolePosition.x;
					sr.startY = rolePosition.y;

					// Trimming runs before the record is queued, so the trail no longer holds the
					// points the queued move will cover.
					trimMoveTrail(role, sr);
					role.pendingBumps.add(sr);
					Logger.debug("1109 set", "roleId=" + rolePosition.roleId
							+ ",tox==" + (int) sr.startX + ",toy=="
							+ (int) sr.startY);
				}
			}
			break;
		}

		if (Logger.isDebugEnabled()) {
			String error = "Push1109 " + "玩家移动: "
					+ rolePositionsPush.moveMode;
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1109", error);
		}
	}

	/**
	 * If the straight line from the role to the record's start point matches a run of the
	 * pending trail point for point, those points are dropped from the trail. This only runs when
	 * the record targets another id and the trail is not empty.
	 */
	private void trimMoveTrail(Role role, StateRecord sr) {
		if (sr.isOtherTarget(role.id) && role.getPendingActions().size() > 0) {
			ArrayList<short[]> wayPoints = GameUtils.getLinePoints(role.getX(),
					role.getY(), sr.startX, sr.startY);
			LinkedList<short[]> moveTrail = role.getPendingActions();
			int pMin = wayPoints.size() - 1;
			int tMin = moveTrail.size() - 1;
			short[] tempPoint = wayPoints.get(pMin);
			short[] dst = null;
			// walk back along the trail to the first point sharing X or Y with the target
			for (; tMin >= 0; tMin--) {
				dst = moveTrail.get(tMin);
				if (tempPoint[0] == dst[0] || tempPoint[1] == dst[1]) {
					break;
				}
			}

			// compare the line backwards against the trail aligned at that point
			int len2 = tMin - pMin;
			for (; pMin >= 0; pMin--) {
				tempPoint = wayPoints.get(pMin);
				dst = null;
				// A negative index means the trail ran out before the line did, so the match
				// fails.
				if (pMin + len2 >= 0) {
					dst = moveTrail.get(pMin + len2);
				}

				if (!(dst != null && tempPoint[0] == dst[0] && tempPoint[1] == dst[1])) {
					break;
				}
			}
			// the whole line matches the trail: drop the matched points from the trail
			if (pMin == -1) {
				for (int j = 0; j < wayPoints.size(); j++) {
					moveTrail.remove(len2);
				}
			}
		}

	}

}
