/*
 * Drives the locally controlled role: touch, joystick and tap input become a queue of {row, col}
 * cells in getPendingActions(), and handleStateIdle walks that queue a step per frame. While
 * walking it keeps the scene's actorGrid and blockGrid occupancy current, moves the camera with
 * the role and sends move, position and stop requests through GameController. beforeUpdate runs
 * auto-path, auto-attack and auto-move in that order each frame, so a skill slot queued in
 * currentTargetSkillIdx becomes the current skill and then walks into range or sets skillFlag.
 * Other members pick targets near the role, pick up a chosen loot drop and draw body, equipment
 * and effect layers in an order that depends on the facing direction. State shared across these
 * paths includes jumpPos, cellPos, moveNotified, pendingMoveType and the invincible flag, which
 * the walk code sets while the role stands exactly on a cell.
 */
package com.belromex.game.role;

import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.sence.SceneEntry;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.utils.DragInfo;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.utils.TouchGestureDetector;
import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.constants.ExStatusType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class RoleActor extends PlayerRole {
	/**
	 * Set true by enterLevel and back to false by releaseAllAnims.
	 */
	public boolean enteredScene;
	/**
	 * Kept in step with the scene input window's rage field by setDisplayValue.
	 */
	public int displayValue;

	/**
	 * Start of the current 1111 ms window in which autoSelectNearbyMonster does not scan again.
	 */
	private long lastTargetScanTime;
	/**
	 * Time of the last team-button refresh in updateFrame2, which waits 900 ms between refreshes.
	 */
	private long lastAutoPickupTime;
	/**
	 * Stamped by startSkill and compared against getAttackRate() in isAttackCoolingDown.
	 */
	private long lastAttackTime;

	/**
	 * {row, col} destination of the last path search; handleStateIdle copies it back into jumpPos
	 * to search again when a danger or blocked cell cuts the path.
	 */
	private short[] moveTargetCell = null;
	/**
	 * Search start for moveWithPath: the queue's head cell while a step is under way, otherwise
	 * the current cell.
	 */
	private short[] moveStartCell = null;
	private short[] pathCursor = null;

	/**
	 * Both reset to -1 by resetCellIndices, which runs with every stop request.
	 */
	public int pendingX = -1;
	public int pendingY = -1;

	/**
	 * Added to the centred camera X in moveHorizontal; setCameraOffsetX is its only writer.
	 */
	private float cameraOffsetX = 0.0F;
	private float cameraOffsetY = 0.0F;

	/**
	 * Role ids as Long, searched linearly by containsInQueue and removeFromQueue.
	 */
	public ArrayList lockedIds = null;

	/**
	 * Holds the effect animation chosen by loadEffectAnim: kind is the skill tier it was loaded
	 * for, image the player, x and y its draw offset. Every reset path disposes image and sets it
	 * to null.
	 */
	private Cooldown cooldown = null;

	/**
	 * Makes sure one move request goes out per walk: set after sendMove, cleared only when
	 * onUpdateHook sends the stop.
	 */
	public boolean moveNotified;
	/** The stop cause onUpdateHook sends once; -1 when none is pending. */
	private byte pendingMoveType = -1;

	/**
	 * @Fields pendingAction : -1为无
	 */
	public byte pendingAction = -1;

	/**
	 * @Fields targetMode : 1 =攻击友方,
	 * 2=攻击非本帐号的友方 3=攻击名声是正或中立的友方
	 */
	public byte targetMode = 0;

	/** PK state the server pushes (1207): 0 off, 1 all, 2 guild, 3 team. */
	public byte pkState;

	/**
	 * @Fields autoMoveEnabled : 是否处于智能状态
	 */
	private boolean autoMoveEnabled = true;

	/**
	 * @Fields autoSkill : 是否自动使用技能
	 */
	private boolean autoSkill = true;

	/**
	 * True only after setMoveTargetByRole found a drop; checkLootPickup does nothing while it is
	 * false.
	 */
	private boolean hasLootTarget = false;
	private LootDrop lootTarget = null;

	/**
	 * Id of the pointer dispatchTouch follows, -1 when none; a release is acted on only while it
	 * is not -1.
	 */
	private int touchPointerId = -1;

	/**
	 * {row, col}: the current cell after updateLevelCell or resetPosition, the path destination
	 * after moveWithPath, and {-1, -1} once the queue is dropped.
	 */
	public short[] cellPos = new short[2];

	/**
	 * Updated once per frame from updateRole.
	 */
	private RobotController robotController;

	/**
	 * typeId 3 is the kind that isTargetable casts to PlayerRole and that the auto-target code
	 * treats as a player.
	 */
	public RoleActor() {
		pathCursor = new short[2];
		moveTargetCell = new short[2];
		moveStartCell = new short[2];
		setDirection((byte) 4);
		setAiController(new DamageTextPool(currentScene, this));
		lockedIds = new ArrayList<Long>();
		this.cooldown = new Cooldown((byte) 0);
		this.robotController = new RobotController(this);
		typeId = 3;
	}

	@Override
	public void enterLevel(GameScene scene) {
		super.enterLevel(scene);
		this.enteredScene = true;
	}

	public RobotController getRobotController() {
		return this.robotController;
	}

	/**
	 * Pixel position is rebuilt from the tile; cellPos stores row before column, the order every
	 * queued cell uses.
	 */
	@Override
	public void updateLevelCell() {
		posX = Level.tileToPixelX(getX());
		posY = Level.tileToPixelY(getY());
		cellPos[0] = getY();
		cellPos[1] = getX();
	}

	public void setCameraOffsetX(float offsetX) {
		this.cameraOffsetX = offsetX;
	}

	/**
	 * Each skill with shortcut n > 0 goes to slot n - 1, e.g. shortcut 3 fills skills[2]. If slot
	 * 0 is still empty afterwards, the "PuTongGongJi" skill is forced to shortcut 1 so it lands in
	 * slot 0.
	 */
	@Override
	protected void initSkills() {
		for (ConfigurableSkill skill : (Collection<ConfigurableSkill>) this.currentScene.nameCache
				.values()) {
			if (skill.renderParams.shortcuts > 0) {
				setSkillSlot(skill);
				Logger.debug("loadSkill", (new StringBuilder("skill.name==")).append(
						skill.displayName).append(", skill.skill.shortcuts==")
						.append((int) skill.renderParams.shortcuts).toString());
			}
		}
		// A filled slot 0 means no fallback skill is needed.
		if (skills[0] != null && skills[0].skill != null)
			return;

		ConfigurableSkill skill = (ConfigurableSkill) this.currentScene.nameCache
				.get("PuTongGongJi");
		if (skill != null) {
			skill.renderParams.shortcuts = 1;
			setSkillSlot(skill);
			Logger.debug("loadSkill", (new StringBuilder("skill.name==")).append(
					skill.displayName).append(", skill.skill.shortcuts==")
					.append((int) skill.renderParams.shortcuts).toString());
		}
	}

	/**
	 * Maps the skill id to a tier and reloads the overlay only when the tier differs from the
	 * loaded one. The new path is the status directory plus name plus ".anm", loaded through the
	 * resource cache. If the entry, name, scene or directory is missing, kind is still updated and
	 * image stays null, so nothing is drawn and the same tier is not tried again.
	 */
	void loadEffectAnim(String skillId) {
		byte skillTier = BinDataManager.getInstance().getSkillTier(skillId);
		if (this.cooldown.kind == skillTier)
			return;

		cooldown.kind = skillTier;
		if (cooldown.image != null) {
			cooldown.image.dispose();
			cooldown.image = null;
		}

		BinDataManager binDB = BinDataManager.getInstance();
		SceneEntry entry = binDB.getStatus(skillTier);
		if (entry != null) {
			String path = binDB.getStatusName(entry);
			if (path != null) {
				if (currentScene != null) {
					String dir = binDB.statusPath(entry);
					if (dir != null) {
						short x = binDB.getStatusX(entry);
						short y = binDB.getStatusY(entry);
						cooldown.x = x;
						cooldown.y = y;
						String name = (new StringBuilder(String.valueOf(dir)))
								.append(path).append(".anm")
								.toString();
						SpritePlayer effect = new SpritePlayer(AppConfig
								.getResCache().load(name));
						// Negative tiers play once and hide themselves instead of looping.
						if (skillTier < 0) {
							effect.reset();
							effect.setLoop(false);
							effect.setAutoHide(true);
						}
						cooldown.image = effect;
					}
				}
			}
		}
	}

	/**
	 * Slot index is shortcut minus one, so callers pass shortcuts of 1 or more; initSkills filters
	 * on > 0 or forces 1. An existing SkillState is reused and only its skill is replaced.
	 */
	public void setSkillSlot(ConfigurableSkill skill) {
		int i = skill.renderParams.shortcuts - 1;
		if (skills[i] == null) {
			skills[i] = new SkillState();
		}
		skills[i].skill = skill;
	}

	/**
	 * Snaps the role back onto its cell and drops every movement record: jump target, queue,
	 * bumps, an unsent stop cause and the effect overlay. setInvincible(true) marks it as standing
	 * on a cell so the next walk step begins with the cell checks.
	 */
	public void resetPosition() {
		posX = Level.tileToPixelX(getX());
		posY = Level.tileToPixelY(getY());
		jumpPos[0] = -1;
		jumpPos[1] = -1;
		cellPos[0] = getY();
		cellPos[1] = getX();
		pathCursor[0] = -1;
		pathCursor[1] = -1;
		setInvincible(true);
		pendingMoveType = -1;
		if (!pendingBumps.isEmpty()) {
			pendingBumps.clear();
		}
		if (cooldown != null && cooldown.image != null) {
			cooldown.image.dispose();
			cooldown.image = null;
		}
		getAiController().clear();
		currentBump = null;
		setAnimSpeedScale(1.0F);
		stopAndClearPath();
	}

	/**
	 * Role kind 1 applies a held pendingAction as the current skill once and marks it used; other
	 * kinds retarget through the base class only when not attacking, and then leave auto-skill
	 * mode.
	 */
	@Override
	public void resetRetarget() {
		if (getRoleKind() == 1) {
			if (this.pendingAction != -1) {
				setCurrentSkillIdx(this.pendingAction);
				this.pendingAction = -1;
			}
		} else if (!isAttacking()) {
			super.resetRetarget();
			setAutoSkill(false);
		}
	}

	/**
	 * clearPath sets the widget's selection to -1, so the slot is read first and written back.
	 * restoreSkillSlot then queues it in currentTargetSkillIdx, so updateAutoAttack picks the same
	 * slot again once the role can act.
	 */
	private void stopMoveAndRest() {
		int slot = currentScene.skillShortcutWidget.getSelectedShortcut();
		clearPath();
		currentScene.skillShortcutWidget.setSelectedShortcut(slot);
		restoreSkillSlot();
		setAutoSkill(false);
	}

	/**
	 * cellPos and the move cells are nulled here, so no walk or path method may run on this
	 * instance afterwards.
	 */
	@Override
	public void release() {
		super.release();
		this.cellPos = null;
		this.moveTargetCell = null;
		this.moveStartCell = null;
		getAiController().clear();
		if (cooldown != null && cooldown.image != null) {
			cooldown.image.dispose();
			cooldown.image = null;
		}
	}

	public void resetAttackState() {
		setPathFinished(true);
		getAiController().clear();
		pendingBumps.clear();
		if (cooldown != null && cooldown.image != null) {
			cooldown.image.dispose();
			cooldown.image = null;
		}
	}

	/**
	 * Each animation layer is disposed entry by entry; the cloth and wing arrays are also nulled,
	 * which drawWithAlpha checks, while the idle, weapon and hair arrays keep null entries. The
	 * rest returns the role to the state it had before entering a scene: path search data, bumps,
	 * AI, overlay, skill selection and enteredScene.
	 */
	public void releaseAllAnims() {
		if (idleAnims != null) {
			for (int i = 0; i < idleAnims.length; i++) {
				if (idleAnims[i] != null) {
					idleAnims[i].dispose();
					idleAnims[i] = null;
				}
			}
		}
		if (weaponAnims != null) {
			for (int i = 0; i < weaponAnims.length; i++) {
				if (weaponAnims[i] != null) {
					weaponAnims[i].dispose();
					weaponAnims[i] = null;
				}
			}
		}
		if (hairAnims != null) {
			for (int i = 0; i < hairAnims.length; i++) {
				if (hairAnims[i] != null) {
					hairAnims[i].dispose();
					hairAnims[i] = null;
				}
			}
		}
		if (clothAnims != null) {
			for (int i = 0; i < clothAnims.length; i++) {
				if (clothAnims[i] != null) {
					clothAnims[i].dispose();
					clothAnims[i] = null;
				}
			}
			clothAnims = null;
		}
		if (wingAnims != null) {
			for (int i = 0; i < wingAnims.length; i++) {
				if (wingAnims[i] != null) {
					wingAnims[i].dispose();
					wingAnims[i] = null;
				}
			}
			wingAnims = null;
		}
		if (getSharedPool() != null) {
			getSharedPool().reset();
			this.lastPathCells = null;
		}
		if (this.pendingBumps != null && !this.pendingBumps.isEmpty()) {
			this.pendingBumps.clear();
		}
		getAiController().clear();
		if (cooldown != null && cooldown.image != null) {
			cooldown.image.dispose();
			cooldown.image = null;
		}
		this.enteredScene = false;
		clearPath();
		clearSkillSelection();
	}

	/**
	 * One walk step per call. While on a cell it validates the head of the queue, reserves it in
	 * blockGrid and faces it; then it moves by the animation velocity, detects arrival, updates
	 * actorGrid ownership and sends a position or, at the end of the walk, a stop.
	 */
	@Override
	protected void handleStateIdle() {
		if (dying) {
			setMoveFlag(false);
		}
		// On a cell, an empty queue or a skill lock or skill flag ends the path; a pending stop
		// also silences the move sound and clears the queue.
		if (invincible) {
			if (getPendingActions().isEmpty() || skillLocked
					|| skillFlag) {
				setPathFinished(true);
			}
			if (pendingStop) {
				if (moveAnimId != 0) {
					AppState.soundManager.stopStream(moveAnimId);
				}
				stopAndClearPath();
				setSubDirection((byte) 0);
				setPathFinished(false);
				return;
			}
		}
		if (getPendingActions().size() == 0) {
			return;
		}
		short[] point = (short[]) getPendingActions().get(0);
		short oldTileX = getX();
		short oldTileY = getY();
		// Cell checks run only at a cell boundary, never mid-step, so a cell is validated once
		// before it is entered.
		if (invincible) {
			if (oldTileY == point[0] && oldTileX == point[1]) {
				getPendingActions().remove(0);
				return;
			}
			// Queued cells must be neighbours of the current cell; e.g. current row 5 and head row
			// 7 differ by 2 and end the path.
			if (Math.abs(oldTileY - point[0]) > 1
					|| Math.abs(oldTileX - point[1]) > 1) {
				setPathFinished(true);
				return;
			}
			if (currentScene.isUnwalkable(point[1], point[0])
					|| currentScene.hasActorAt(point[1], point[0])) {
				setPathFinished(true);
				return;
			}
			// A danger or blocked cell on the route makes the scene's player role search a new
			// path to the same destination on a rebuilt walkable map instead of stopping.
			if ((currentScene.isDangerAt(point[1], point[0])
					|| currentScene.isBlocked(point[1], point[0]))
					&& !isTrappedStatus()) {
				currentScene.playerRole.jumpPos[0] = this.moveTargetCell[0];
				currentScene.playerRole.jumpPos[1] = this.moveTargetCell[1];
				getPendingActions().clear();
				cellPos[0] = -1;
				cellPos[1] = -1;
				currentScene.updateWalkableMap();
				currentScene.playerRole
						.moveWithPath(currentScene.cellLevels);
				return;
			}
			updateDirection(pathPoints, point);
			// The reservation is cleared again once the role's tile changes to this cell.
			currentScene.blockGrid[point[0]][point[1]] = 1;
		}
		float[] vp = getAnimFrames(direction);
		float x = posX + vp[0] * getAnimSpeed();
		float y = posY + vp[1] * getAnimSpeed();
		// The step stays on the own cell or enters the one reserved above: a wall or another
		// role there stops it, not the own id or reservation (outside towns both count).
		short stepX = Level.pixelToTileX(x), stepY = Level.pixelToTileY(y);
		if (!currentScene.isInBounds(stepX, stepY) || currentScene.isBlocked(stepX, stepY)
				|| currentScene.hasActorAt(stepX, stepY) && currentScene.actorGrid[stepY][stepX] != id) {
			invincible = true;
			setPathFinished(true);
			return;
		}
		float pX = Level.tileToPixelX(point[1]);
		float pY = Level.tileToPixelY(point[0]);
		// Arrival when the head's pixel point lies between the old and new position on both axes,
		// or when already in that cell and near it. E.g. posX 100, step +6 gives x 106; a head at
		// pX 104 lies between, so x is snapped to 104.
		invincible = (GameUtils.isBetween(pX, x, posX) && GameUtils.isBetween(
				pY, y, posY))
				|| (oldTileY == point[0] && oldTileX == point[1]
						&& GameUtils.isNear(pX, x) && GameUtils.isNear(pY, y));
		if (invincible) {
			x = pX;
			y = pY;
		}
		if (invincible) {
			// An attacking skill processor receives the reached cell before it leaves the queue.
			if (getSkillProcesser().isAttacking()) {
				getSkillProcesser().queueAction(
						(short[]) getPendingActions().get(0));
			}
			getPendingActions().remove(0);
		}
		moveBy(x, y);
		short curTileOffsetX = Level.pixelToTileX(posX);
		short curTileOffsetY = Level.pixelToTileY(posY);
		if (curTileOffsetY != oldTileY || curTileOffsetX != oldTileX) {
			// Only the role's own id is removed from the old cell and only an empty cell is
			// claimed, so another role's grid entry is never overwritten.
			if (currentScene.actorGrid[oldTileY][oldTileX] == id) {
				currentScene.actorGrid[oldTileY][oldTileX] = 0L;
			}
			if (currentScene.actorGrid[curTileOffsetY][curTileOffsetX] == 0L) {
				currentScene.actorGrid[curTileOffsetY][curTileOffsetX] = id;
			}
			currentScene.blockGrid[curTileOffsetY][curTileOffsetX] = 0;
			setY(curTileOffsetY);
			setX(curTileOffsetX);
		}
		if (invincible) {
			if (getPendingActions().isEmpty()) {
				// Kept in a local for clearing the touch point after the stop.
				PlayerMoveController prioritySequenceMgr = GameController
						.getInstance().getRoleTable();
				if (!isSteered()) {
					// the walk's end: the stop goes out with the last cell
					pendingMoveType = 0;
					onUpdateHook();
					setPathFinished(true);
					prioritySequenceMgr.setTouchPosition(-1.0F, -1.0F);
					return;
				}
			}
			// Every reached cell except the final stop sends the position, including the last cell
			// while still steered.
			GameController.getInstance().sendRequest.sendPosition(this);
		}
	}

	/** A finger held on the map (tap control) or on the joystick pushed a way (joystick control). */
	private boolean isSteered() {
		GameController gc = GameController.getInstance();
		return gc.dragEnabled ? gc.getDragTracker().isActive() && gc.getDragTracker().getDirection() >= 0
				: gc.getRoleTable().isActive();
	}

	/**
	 * Horizontal then vertical, each clamped to the map and moving the camera.
	 */
	public void moveBy(float newX, float newY) {
		moveHorizontal(newX - posX);
		moveVertical(newY - posY);
	}

	@Override
	protected void beforeUpdate() {
		// In game mode 5 with the scene auto-moving, none of the four automation steps run this
		// frame. Their order matters: updateAutoAttack may set currentSkillIdx and autoSkill,
		// which updateAutoMove reads in the same frame.
		if (GameController.getInstance().gameMode == 5
				&& currentScene.autoMoving)
			;
		else {
			updateAutoPath();
			updateAutoAttack();
			updateAutoMove();
			resetAllStateAlt();
		}
	}

	public void setAutoMoveEnabled(boolean aiEnabled) {
		this.autoMoveEnabled = aiEnabled;
	}

	public boolean isAutoMoveEnabled() {
		return this.autoMoveEnabled;
	}

	/**
	 * With auto-move off, the touch controller is reset instead of running the base behaviour.
	 */
	@Override
	protected void resetAllStateAlt() {
		if (!isAutoMoveEnabled()) {
			GameController.getInstance().getRoleTable().reset();
		} else {
			super.resetAllStateAlt();
		}
	}

	/**
	 * Tap control only (not joystick drag): while a finger is held and the role stands on a cell,
	 * the line from the role to the touch point is walked one cell at a time. The first unblocked
	 * cell decides: a cell other than the current one replaces the queue and becomes jumpPos; the
	 * current cell, or no free cell, leaves stop cause 1 for onUpdateHook.
	 */
	protected void updateAutoPath() {
		if (getSubDirection() <= 1 && !skillLocked) {
			if (!isAttacking() && !isInvisible()
					&& !hasExStatus(ExStatusType.treatment) && !isTrappedStatus() && invincible
					&& !GameController.getInstance().dragEnabled) {
				PlayerMoveController prioritySequenceMgr = GameController
						.getInstance().getRoleTable();
				if (prioritySequenceMgr.isActive() && !skillFlag) {
					float left = prioritySequenceMgr.getTouchX();
					float top = prioritySequenceMgr.getTouchY();
					if (left != -1.0F && top != -1.0F) {
						// The role's pixel position shifted by the scene offset, the same space
						// the touch point is in.
						float startX = currentScene.getOffsetX() + posX;
						float startY = currentScene.getOffsetY() + posY;
						this.lastPathCells = computeCellTargets(startX,
								startY, left, top);
						boolean flag = false;
						for (int i = 0; i < this.lastPathCells.length; i++) {
							short tileX = lastPathCells[i][1];
							short tileY = lastPathCells[i][0];
							if (isPositionBlocked(tileX, tileY)) {
								continue;
							}
							if (tileY != getY() || tileX != getX()) {
								short[] p = { 0, 0 };
								p[0] = lastPathCells[i][0];
								p[1] = lastPathCells[i][1];
								// Only the next cell is ever queued, so a moving finger redirects
								// the walk cell by cell.
								if (getPendingActions().size() > 0) {
									getPendingActions().clear();
									this.cellPos[0] = -1;
									this.cellPos[1] = -1;
								}
								jumpPos[0] = p[0];
								jumpPos[1] = p[1];
								getPendingActions().add(p);
								beforeMove();
								if (!moveNotified) {
									GameController.getInstance().sendRequest
											.sendMove(this, left, top);
									moveNotified = true;
								}
								flag = true;
							}
							break;
						}
						if (!flag) {
							pendingMoveType = 1;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs only on a cell, unlocked and alive, and turns a queued slot into the current skill.
	 * Direct-selection skills switch autoSkill on; other scopes leave it as it is.
	 */
	protected void updateAutoAttack() {
		if (getSubDirection() <= 1) {
			if (currentTargetSkillIdx != -1) {
				if (!invincible || skillLocked) {
					return;
				}
				if (isDeadOrDisabled()) {
					return;
				}
				setCurrentSkillIdx(currentTargetSkillIdx);
				loadEffectAnim(
						skills[currentTargetSkillIdx].skill
								.getId());
				setCurrentTargetSkillIdx((byte) -1);
				byte kind = getTargetScope2(currentSkillIdx);
				if (ConfigurableSkill.isDirectSelection(kind)) {
					setAutoSkill(true);
				} else {
					ConfigurableSkill.isDirectSelection(kind);
				}
			}
		}
	}

	public void setAutoSkill(boolean autoSkill) {
		this.autoSkill = autoSkill;
	}

	public boolean isAutoSkill() {
		return this.autoSkill;
	}

	/**
	 * With autoSkill on, uses the current skill each frame once the role is on a cell, free of
	 * locks and nothing nearby stops it. Direct-selection skills need a hostile live target, cast
	 * within range and otherwise walk towards it; other skills only set skillFlag when their scope
	 * allows it.
	 */
	protected void updateAutoMove() {
		if (autoSkill) {
			if (getSubDirection() > 1) {
				return;
			}
			if (!invincible || skillLocked) {
				return;
			}
			if (skillFlag || isDeadOrDisabled()) {
				return;
			}
			if (checkNearbyAbnormal()) {
				return;
			}
			if (checkNearbyPlayer()) {
				return;
			}
			if (currentSkillIdx == -1) {
				return;
			}
			// A slot that stops on skill waits until it is finishing.
			if (skills[currentSkillIdx].isStoppedOnSkill()) {
				if (!skills[currentSkillIdx].isFinishing()) {
					return;
				}
			}
			byte kind = normalize(getTargetScope2(currentSkillIdx));
			if (ConfigurableSkill.isDirectSelection(kind)) {
				if (!isTargetHostile()) {
					return;
				}
				Role r = getTargetRole();
				// A friendly target is kept only when the "ZhiLiaoShu" skill is known.
				if (r == null || r.isDeadOrDisabled() || r.isTrappedStatus()
						|| (isFriend(r) && !hasSkill("ZhiLiaoShu"))) {
					resetSkillState();
				} else {
					short dis = skills[this.currentSkillIdx].skill
							.getDistance();
					// Range is checked per axis; e.g. distance 3, role at (10, 10), target at (12,
					// 14): dX 2, dY 4, so the role walks first.
					int dX = Math.abs(getX() - r.getX());
					int dY = Math.abs(getY() - r.getY());
					if (dX <= dis && dY <= dis) {
						boolean flag = skills[currentSkillIdx].isFinishing();
						boolean flag2 = skills[currentSkillIdx].skill
								.getMp() > getMp();
						if (!flag && !flag2) {
							if (!getPendingActions().isEmpty()) {
								getPendingActions().clear();
							}
							// minRange and maxRange carry the target's cell here, read when the
							// skill fires after setSkillFlag(true).
							skills[currentSkillIdx].skill.minRange = r
									.getX();
							skills[currentSkillIdx].skill.maxRange = r
									.getY();
							setSkillFlag(true);
						} else {
							resetRetarget();
						}
					} else if (getPendingActions().isEmpty()) {
						jumpPos = this.currentScene.findNearestFreeTile(r.pathPoints,
								pathPoints);
						currentScene.updateWalkableMap();
						moveWithPath(currentScene.cellLevels);
					}
				}
			} else {
				if (skills[currentSkillIdx].skill.getMp() > getMp()) {
					if (ConfigurableSkill.isDirectSelection(kind)) {
						stopMoveAndRest();
					}
				} else {
					if (skills[currentSkillIdx].isFinishing()) {
						if (ConfigurableSkill.isDirectSelection(kind)) {
							stopMoveAndRest();
						}
					} else {
						// Tile-target and self/around skills set skillFlag only once
						// attackOrUseSkill has paused the slot after aiming.
						if (!ConfigurableSkill.isTileTarget(kind)
								&& !ConfigurableSkill.isSelfOrAround(kind)
								|| skills[currentSkillIdx].isPaused()) {
							setSkillFlag(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Looks for a hostile role in the eight cells around the role: the front cell, then up to
	 * three directions turning by +1 and four by -1, which covers all eight. E.g. facing 7: front
	 * 7, then 0, 1, 2, then 6, 5, 4, 3. The timestamp is set before the other gates, so any call
	 * starts a new 1111 ms wait.
	 */
	protected void autoSelectNearbyMonster() {
		GameController.getInstance();
		if (System.currentTimeMillis() - lastTargetScanTime < 1111) {
			return;
		}
		this.lastTargetScanTime = System.currentTimeMillis();
		if (getSubDirection() > 0) {
			return;
		}
		if (hasTarget()) {
			return;
		}
		Role r = null;
		byte direction = this.direction;
		r = (Role) this.currentScene.getFighter(
				pathPoints[1], pathPoints[0]);
		if (r != null && isFriend(r)) {
			// the role standing on the own cell is never picked
		}
		final short[] front = GameUtils.applyDirectionOffset(getPathPoints(),
				direction);
		// The front cell is dropped only when friendly; the turned directions also reject safe,
		// dead, invisible or out-of-view roles.
		r = (Role) currentScene
				.getFighter(front[1], front[0]);
		if (r != null && isFriend(r)) {
			r = null;
		}
		if (r == null) {
			direction = this.direction;
			for (int k = 0; k < 3; k++) {
				direction = (byte) (direction + 1);
				if (direction > 7) {
					direction = 0;
				}
				short[] p = GameUtils.applyDirectionOffset(getPathPoints(),
						direction);
				r = (Role) this.currentScene.getFighter(
						p[1], p[0]);
				if (r != null) {
					if (!r.isSafeStatus() && !r.isDeadOrDisabled()
							&& !r.isInvisible() && !r.isTrappedStatus()
							&& currentScene.isActorInView(r)) {
						if (isFriend(r)) {
							r = null;
						} else {
							break;
						}
					} else {
						r = null;
					}
				}
			}
		}
		if (r == null) {
			direction = this.direction;
			for (int k = 0; k < 4; k++) {
				direction = (byte) (direction - 1);
				if (direction < 0) {
					direction = 7;
				}
				short[] p = GameUtils.applyDirectionOffset(getPathPoints(),
						direction);
				r = (Role) this.currentScene.getFighter(
						p[1], p[0]);
				if (r != null) {
					if (!r.isSafeStatus() && !r.isDeadOrDisabled()
							&& !r.isInvisible() && currentScene.isActorInView(r)) {
						if (isFriend(r)) {
							r = null;
						} else {
							break;
						}
					} else {
						r = null;
					}
				}
			}
		}
		// Roles of typeId 3 or 8 are never set as target by this scan.
		if (r != null && r.typeId != 3 && r.typeId != 8) {
			this.retargetCounter = 1;
			setTargetId(r.id);
			Logger.debug("autoSelectMonster", (new StringBuilder("roleId==")).append(r.id).toString());
		}
	}

	/**
	 * Scans a square window of cells around the role and targets the nearest candidate by squared
	 * distance. Bounds stop before findX2 and findY2, so X 10 and distance 3 cover columns 7 to
	 * 12; ties keep the first cell found in row-major order.
	 */
	protected void autoSelectNearestMonster(int distance) {
		GameController controller = GameController.getInstance();
		if (getSubDirection() > 0)
			return;
		if (hasTarget())
			return;
		Role r = null;
		long roleId = Long.MAX_VALUE;
		int findX = getX() - distance;
		int findX2 = getX() + distance;
		int findY = getY() - distance;
		int findY2 = getY() + distance;
		if (findX < 0) {
			findX = 0;
		}
		// Clamping to mapWidth and mapRows keeps the exclusive bound inside the grid.
		if (findX2 >= currentScene.mapWidth) {
			findX2 = currentScene.mapWidth;
		}
		if (findY < 0) {
			findY = 0;
		}
		if (findY2 >= currentScene.mapRows) {
			findY2 = currentScene.mapRows;
		}
		// players are only taken in game mode 5 and then win over any npc
		int playerDist = -1;
		int npcDist = -1;
		for (int k = findY; k < findY2; k++) {
			for (int j = findX; j < findX2; j++) {
				if (currentScene.actorGrid[k][j] == 0L) {
					continue;
				}
				r = currentScene.getRoleById(currentScene.actorGrid[k][j]);
				if (r != null) {
					if (!r.isSafeStatus() && !r.isDeadOrDisabled()
							&& !r.isInvisible()) {
						if (currentScene.isActorInView(r)) {
							if (r.typeId == 3) {
								if (controller.gameMode == 5) {
									int kind = currentScene
											.getRelation(r.id);
									if (kind == 1) {
										continue;
									}

									int dX = Math.abs(j - getX());
									int dY = Math.abs(k - getY());
									int distSq = dX * dX + dY * dY;
									if (playerDist == -1) {
										playerDist = distSq;
										roleId = currentScene.actorGrid[k][j];
									} else if (distSq < playerDist) {
										roleId = currentScene.actorGrid[k][j];
										playerDist = distSq;
									}
									continue;
								}
							} else if (r.typeId == 2) {
								if (isFriend(r)) {
									continue;
								}
								if (playerDist >= 0) {
									continue;
								}
								int dX = Math.abs(j - getX());
								int dY = Math.abs(k - getY());
								int distSq = dX * dX + dY * dY;
								if (npcDist == -1) {
									npcDist = distSq;
									roleId = currentScene.actorGrid[k][j];
								} else if (distSq < npcDist) {
									npcDist = distSq;
									roleId = currentScene.actorGrid[k][j];
								}
							}
						}
					}
				}
			}
		}
		// As with the nearby scan, roles of typeId 3 or 8 are not set as target.
		if (roleId != Long.MAX_VALUE) {
			r = currentScene.getRoleById(roleId);
			if (r != null && r.typeId != 3 && r.typeId != 8) {
				this.retargetCounter = 1;
				setTargetId(roleId);
				Logger.debug("autoSelectMonster", (new StringBuilder("roleId==")).append(roleId).toString());
			}
		}
	}

	public void setLootTarget(LootDrop d) {
		this.lootTarget = d;
	}

	public LootDrop getLootTarget() {
		return this.lootTarget;
	}

	public void clearLootTarget() {
		this.hasLootTarget = false;
		this.lootTarget = null;
	}

	/**
	 * When the role stands on the drop's cell, all roles at that cell go to pickUpLoot. A failed
	 * pickup keeps the target, so it is tried again each update; a success also pauses a novice
	 * script that waits on "SensorGetLoot".
	 */
	protected void checkLootPickup() {
		if (this.hasLootTarget) {
			if (this.lootTarget == null) {
				clearLootTarget();
				return;
			}
			short curTileX = getX();
			short curTileY = getY();
			if (curTileX == this.lootTarget.getX()
					&& curTileY == this.lootTarget.getY()) {
				ArrayList entities = this.currentScene.getRolesAt(
						curTileX, curTileY);
				if (this.currentScene.pickUpLoot(entities)) {
					if (StateManager.getInstance().isNoviceState()
							&& ScriptRunner.getInstance().isCommandNamed(
									"SensorGetLoot")) {
						ScriptRunner.getInstance().setPaused(true);
					}
					clearLootTarget();
				}
			}
		}
	}

	/**
	 * At most every 900 ms: the team button is refreshed except when a typeId 3 target is selected
	 * while the button is shown, or a target is selected and the button is hidden.
	 */
	@Override
	protected void updateFrame2() {
		if (System.currentTimeMillis() - lastAutoPickupTime < 900L)
			return;
		if (hasTarget()) {
			if (currentScene.actionButton.isShown()) {
				SmartActor a = getTargetRole();
				if (a == null) {
					currentScene.actionButton.updateTeamButton();
				} else {
					if (a.typeId == 3) {
					} else {
						currentScene.actionButton.updateTeamButton();
					}
				}
			}
		} else {
			currentScene.actionButton.updateTeamButton();
		}
		this.lastAutoPickupTime = System.currentTimeMillis();
	}

	/**
	 * Sends the queued stop cause once (0 walk ended, 1 no step from a tap) and reopens
	 * moveNotified so the next walk sends a move.
	 */
	@Override
	protected void onUpdateHook() {
		if (pendingMoveType != -1) {
			moveNotified = false;
			GameController.getInstance().sendRequest.sendStop(this,
					pendingMoveType);
			resetCellIndices();
			pendingMoveType = -1;
		}
	}

	/**
	 * Nothing happens while the attack rate has not elapsed. A selected slot lacking its required
	 * item leaves auto-skill mode and resets the slot; otherwise the attack time is stamped before
	 * the base class starts the skill.
	 */
	@Override
	protected boolean startSkill() {
		boolean started = false;
		if (!isAttackCoolingDown()) {
			if (currentSkillIdx != -1 && !hasRequiredProp()) {
				setAutoSkill(false);
				skills[currentSkillIdx].reset();
			} else {
				setLastAttackTime(System.currentTimeMillis());
				started = super.startSkill();
			}
		}
		return started;
	}

	/**
	 * Needs currentSkillIdx set. The skill id's goods entry may list required items; any goods
	 * with containerType 2 whose id matches one satisfies it, else a message is shown and false
	 * returned. No entry or no list returns true.
	 */
	public boolean hasRequiredProp() {
		String skillId = this.skills[this.currentSkillIdx].skill
				.getId();
		SceneMessage d = (SceneMessage) currentScene.goodsMap
				.get(skillId);
		if (d != null && d.requiredProps != null && d.requiredProps.length > 0) {
			boolean hasProp = false;
			for (Goods prop : (Collection<Goods>) this.currentScene.goodsMap.values()) {
				if (prop != null && prop.containerType == 2) {
					for (String propId : d.requiredProps) {
						if (prop.getId().equals(propId)) {
							hasProp = true;
							break;
						}
					}
					if (hasProp) {
						break;
					}
				}
			}
			if (!hasProp) {
				GameUtils.showMessage(AppConfig
						.getContext().getString(com.gartaro.legend.R.string.skill_noprop));
				return false;
			}
		}
		return true;
	}

	/**
	 * Direct-selection skills drop their retarget count; area skills are unpaused so they can be
	 * aimed again. The path ends in either case.
	 */
	protected void resetSkillState() {
		byte kind = getTargetScope2(currentSkillIdx);
		if (ConfigurableSkill.isDirectSelection(kind)) {
			this.retargetCounter = 0;
		} else if (ConfigurableSkill.isTileTarget(kind)
				|| ConfigurableSkill.isSelfOrAround(kind)) {
			skills[currentSkillIdx].setPaused(false);
		}
		setPathFinished(true);
	}

	protected void onSkillCancel() {
		setAutoSkill(false);
		byte kind = getTargetScope2(currentSkillIdx);
		if (ConfigurableSkill.isDirectSelection(kind)) {
			stopMoveAndRest();
		}
	}

	/**
	 * Alpha is 0.5 while invisible or trapped. An area skill keeps the click marker on the role
	 * with a far-off expiry. Layers go back to front: effects flagged C, buffs, skill effect
	 * behind the body only when facing 0, body, remaining effects, then the AI controller's
	 * render.
	 */
	@Override
	public void draw(final Graphics g, final int dstX, final int dstY) {
		final float alpha = (!isInvisible() && !isTrapped()) ? 1.0f : 0.5f;
		if (isAreaSkillSelected()) {
			this.currentScene.setClickMarker(true,
					System.currentTimeMillis() + 999999999L,
					(short) (this.posX + this.currentScene.getOffsetX()),
					(short) (this.posY + this.currentScene.getOffsetY()));
		} else {
			this.currentScene.setClickMarker(false, -1L, (short) (-1),
					(short) (-1));
		}
		drawEffectByFlag(g, dstX, dstY, true);
		drawBuffIcons(g, dstX, dstY);
		if (this.direction == 0) {
			drawSkillEffect(g, dstX, dstY);
		}
		drawWithAlpha(g, dstX, dstY, alpha);
		if (this.direction != 0) {
			drawSkillEffect(g, dstX, dstY);
		}
		drawUnder(g, dstX, dstY);
		drawEffectByFlag(g, dstX, dstY, false);
		getAiController().render(g);
	}

	/**
	 * Riding hands the whole draw to the skill processor. Otherwise scale is set to alpha for this
	 * draw and restored at the end. Cloth and wing tints are applied only when applyStatusColor
	 * returns -1; facing 3 to 5 draws cloth and wings behind the body, 0 to 2 and 6, 7 in front.
	 * The weapon is behind the body when facing 0, in front otherwise, and hidden while trapped.
	 */
	public void drawWithAlpha(final Graphics g, final int dstX,
			final int dstY, final float alpha) {
		if (getSkillProcesser().isRiding()) {
			this.drawSkillAura(g, dstX, dstY, alpha);
		} else {
			final float scale = this.getScale();
			if (scale != alpha) {
				this.setScale(alpha);
				this.getStatusAlpha(alpha);
			}
			int drawFrame = applyStatusColor();
			if (drawFrame == -1) {
				if (this.clothAnims != null) {
					int color = owner.clothColor;
					Sprite sprite = this.clothAnims[this.animState]
							.getSprite();
					color = GameUtils.toOpaqueColor(color);
					GameUtils.writeColor(sprite, ColorUtil.getRed(color),
							ColorUtil.getGreen(color), ColorUtil.getBlue(color));
				}
				if (this.wingAnims != null) {
					int color = owner.roleBase.getWingColor();
					Sprite sprite = this.wingAnims[this.animState]
							.getSprite();
					color = GameUtils.toOpaqueColor(color);
					GameUtils.writeColor(sprite, ColorUtil.getRed(color),
							ColorUtil.getGreen(color), ColorUtil.getBlue(color));
				}
			}
			if (this.direction == 3
					|| this.direction == 4
					|| this.direction == 5) {
				if (this.clothAnims != null) {
					this.clothAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
				if (this.wingAnims != null) {
					this.wingAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
			}
			if (this.direction == 0
					&& !this.isTrappedStatus()) {
				if (this.weaponAnims != null && this.weaponAnims[this.animState] != null) {
					this.weaponAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
			}
			this.drawBaseLayers(g, dstX, dstY, drawFrame);
			// Trail of shrinking copies stepped back along the velocity: scale 1.0 gives copies at
			// 0.8, 0.6, 0.4 and 0.2.
			if (this.isTrappedStatus() && alpha > 0.5f) {
				float s1 = this.getScale();
				float[] p = GameUtils.getRoleVelocity(this, 32.0F);
				int f1 = dstX;
				int f2 = dstY;
				float sss = s1 - 0.2f;
				while (sss > 0.1F) {
					this.setScale(sss);
					this.getStatusAlpha(sss);
					f1 -= p[0];
					f2 -= p[1];
					this.drawBaseLayers(g, f1, f2, drawFrame);
					sss -= 0.2f;
				}
			}
			if (this.direction != 0
					&& !this.isTrappedStatus()) {
				if (this.weaponAnims != null && this.weaponAnims[this.animState] != null) {
					this.weaponAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
			}
			if (this.direction == 0
					|| this.direction == 1
					|| this.direction == 2
					|| this.direction == 6
					|| this.direction == 7) {
				if (this.clothAnims != null) {
					this.clothAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
				if (this.wingAnims != null) {
					this.wingAnims[this.animState].draw(g, dstX, dstY,
							null);
				}
			}
			if (this.getScale() != scale) {
				this.setScale(scale);
				this.getStatusAlpha(this.getScale());
			}
			// The status colour applied above is taken off the animations again.
			if (drawFrame != -1) {
				this.restoreAnimColor();
			}
		}
	}

	private void drawSkillAura(final Graphics g, final int x,
			final int y, final float alpha) {
		if (this.getSkillProcesser().isRiding()) {
			this.getSkillProcesser().render(g, x, y, alpha);
		}
	}

	/**
	 * idleAnims[animState] must be present for any non-riding draw.
	 */
	private void drawBaseLayers(final Graphics g, final int dstX,
			final int dstY, final int drawFrame) {
		this.idleAnims[this.animState].draw(g, dstX, dstY, null);
		this.drawLayer(g, dstX, dstY, drawFrame);
	}

	/**
	 * Each overlay is drawn in exactly one of the two passes from draw, chosen by the tier's C
	 * flag, and only while the sub-direction is below 2.
	 */
	private void drawEffectByFlag(final Graphics g, final int dstX,
			final int dstY, final boolean flag) {
		if (this.cooldown.image != null
				&& getSubDirection() < 2) {
			BinDataManager data = BinDataManager.getInstance();
			if (flag && data.isStatusFlagC(this.cooldown.kind)) {
				drawEffectOverlay(g, dstX, dstY, data);
			} else if (!flag && !data.isStatusFlagC(this.cooldown.kind)) {
				drawEffectOverlay(g, dstX, dstY, data);
			}
		}
	}

	/**
	 * Tiers flagged D draw at double size, negative-status tiers at half size, others unscaled,
	 * all shifted by the stored offset.
	 */
	private void drawEffectOverlay(final Graphics g, final int dstX,
			final int dstY, BinDataManager bin) {
		if (bin.isStatusFlagD(this.cooldown.kind)) {
			AffineTransform at = GameUtils.getScaleTransform(2.0F, 2.0F);
			this.cooldown.image.draw(g, cooldown.x + dstX,
					this.cooldown.y + dstY, at);
		} else if (bin.isStatusNegative(this.cooldown.kind)) {
			AffineTransform at = GameUtils.getScaleTransform(0.5F, 0.5F);
			this.cooldown.image.draw(g, cooldown.x + dstX,
					this.cooldown.y + dstY, at);
		} else {
			this.cooldown.image.draw(g, cooldown.x + dstX,
					this.cooldown.y + dstY, null);
		}
	}

	/**
	 * Order per frame: base update, loot pickup, touch controller, robot controller, then skill
	 * processor.
	 */
	@Override
	public void updateRole() {
		super.updateRole();
		checkLootPickup();
		GameController.getInstance().getRoleTable().update();
		robotController.update();
		getSkillProcesser().update();
	}

	/**
	 * The overlay advances together with the role's own animations.
	 */
	@Override
	protected void updateAnims() {
		super.updateAnims();
		if (this.cooldown.image != null) {
			this.cooldown.image.update();
			this.cooldown.image.nextFrame();
		}
	}

	/**
	 * Searches a path on the given grid from the current step to jumpPos and makes it the queue.
	 * No jumpPos ({-1, -1}) or a destination equal to cellPos does nothing. jumpPos is consumed
	 * before searching; a null or empty result leaves the queue unchanged.
	 */
	public void moveWithPath(byte[][] blocked) {
		if (blocked == null) {
			return;
		}
		if (jumpPos[0] == -1 && jumpPos[1] == -1) {
			return;
		}
		if (cellPos[0] == jumpPos[0] && cellPos[1] == jumpPos[1]) {
			jumpPos[0] = -1;
			jumpPos[1] = -1;
			return;
		}
		if (getPendingActions().size() > 0) {
			Object dd = getPendingActions().get(0);
			this.moveStartCell = (short[]) dd;
		} else {
			moveStartCell[0] = getY();
			moveStartCell[1] = getX();
		}
		moveTargetCell[0] = jumpPos[0];
		moveTargetCell[1] = jumpPos[1];
		jumpPos[0] = -1;
		jumpPos[1] = -1;
		this.getSharedPool().reset();
		getSharedPool().setGrid(blocked);
		LinkedList path = getSharedPool().findPath(this.moveStartCell,
				this.moveTargetCell);
		if (path != null) {
			if (path.size() <= 0) {
				return;
			}
			// While walking, the old queue is dropped; while idle, a first path cell equal to the
			// current cell is removed so the walk starts with a real step.
			if (getPendingActions().size() > 0) {
				getPendingActions().clear();
			} else {
				short[] ddd = (short[]) path.get(0);
				if (getY() == ddd[0] && getX() == ddd[1]) {
					path.remove(0);
				}
			}
			setPendingActions(path);
			cellPos[0] = moveTargetCell[0];
			cellPos[1] = moveTargetCell[1];
			// The destination goes out as a pixel point in the same offset space used for touch
			// points.
			if (!moveNotified) {
				float x = currentScene.getOffsetX()
						+ Level.tileToPixelX(cellPos[1]);
				float y = currentScene.getOffsetY()
						+ Level.tileToPixelY(cellPos[0]);
				GameController.getInstance().sendRequest.sendMove(this, x, y);
				moveNotified = true;
			}
		}
	}

	/**
	 * Clamps to 0 through mapWidthPixels; e.g. posX 10 and amount -15 move by -10 to 0. The camera
	 * is placed half a screen left of the role plus cameraOffsetX, keeping the role centred.
	 */
	private void moveHorizontal(final float amount) {
		if (0.0F != amount) {
			float finalX = amount;
			if (posX + finalX < 0.0F) {
				finalX = -posX;
			} else if (posX + finalX > currentScene.mapWidthPixels) {
				finalX = currentScene.mapWidthPixels - posX;
			}
			posX += finalX;
			float cameraX = -(currentScene.screenWidth >> 1) + posX
					+ cameraOffsetX;
			currentScene.setCameraX(cameraX);
		}
	}

	/**
	 * Same clamping and centring as moveHorizontal on the vertical axis.
	 */
	private void moveVertical(final float amount) {
		if (0.0F != amount) {
			float finalY = amount;
			final float cameraHalfHeight = currentScene.screenHeight >> 1;
			if (posY + finalY < 0.0F) {
				finalY = -posY;
			} else if (posY + finalY > currentScene.mapHeightPixels) {
				finalY = currentScene.mapHeightPixels - posY;
			}
			posY += finalY;
			float cameraY = -cameraHalfHeight + posY + cameraOffsetY;
			currentScene.setCameraY(cameraY);
		}
	}

	/**
	 * Dead or trapped roles are ignored. With no target the new one is taken; the same target
	 * again raises retargetCounter; a different live target is replaced. A current id no longer in
	 * the scene is replaced only if a member list entry has that role id.
	 */
	public void selectTarget(final long targetId) {
		Role target = currentScene.getRoleById(targetId);
		if (target == null || target.isDeadOrDisabled()
				|| target.isTrappedStatus()) {
			return;
		}
		byte targetType = target.typeId;
		boolean flag = false;
		Role entity = this.currentScene.getRoleById(this.targetId);
		if (this.targetId == Long.MAX_VALUE) {
			flag = true;
		} else if (entity != null) {
			if (this.targetId != target.id) {
				flag = true;
			} else {
				this.retargetCounter++;
			}
		} else {
			if (this.currentScene.effectManager != null) {
				ArrayList list = this.currentScene.effectManager.memberList
						.getItems();
				for (int i = 0; i < list.size(); i++) {
					MenuItem2 item = (MenuItem2) list.get(i);
					if (item != null) {
						PlayerActor d = (PlayerActor) item
								.getData();
						if (d != null) {
							if (d.roleId == this.targetId) {
								flag = true;
								break;
							}
						}
					}
				}
			}
		}
		if (flag) {
			setTargetId(target.id);
			this.retargetCounter = 1;
		}
	}

	/**
	 * An NPC target opens its options directly for effect stages 1 and 2, otherwise a click
	 * request goes to the server; the hero's path ends either way. Returns true for every call.
	 */
	private boolean handleTargetTap(final long targetId) {
		selectTarget(targetId);
		if (isTargetNpc()) {
			if (!currentScene.npcOptionPanel.isVisible()) {
				Fighter2 npc = (Fighter2) getTargetRole();
				if (npc.effectStage == 1 || npc.effectStage == 2) {
					MissionManager2.getInstance().openNpcOptions(npc);
				} else {
					GameController.getInstance().sendRequest
							.sendClickNpc(this.targetId);
				}
				GameController.getInstance().hero.setPathFinished(true);
			}
		}
		return true;
	}

	/**
	 * The NPC panel closes when the base update turns an NPC target into something else.
	 */
	@Override
	protected void updateSkillAutoStop() {
		boolean isNpc = isTargetNpc();
		super.updateSkillAutoStop();
		if (isNpc && !isTargetNpc()) {
			currentScene.npcOptionPanel.setVisible(false);
		}
	}

	/**
	 * True while an area skill is selected and not yet aimed; attackOrUseSkill pauses the slot
	 * once aimed.
	 */
	public boolean isSkillReadyToCast() {
		if (isAreaSkillSelected()) {
			if (!skills[currentSkillIdx].isPaused()) {
				return true;
			}
		}
		return false;
	}

	public boolean isAreaSkillSelected() {
		boolean isGroundSkill = false;
		if (currentSkillIdx != -1) {
			byte kind = getTargetScope2(currentSkillIdx);
			if (ConfigurableSkill.isTileTarget(kind)) {
				isGroundSkill = true;
			} else if (ConfigurableSkill.isSelfOrAround(kind)) {
				isGroundSkill = true;
			} else {
				isGroundSkill = false;
			}
		} else {
			isGroundSkill = false;
		}
		return isGroundSkill;
	}

	/**
	 * Clears only the current skill slot and widget highlight; the walk queue is left for
	 * stopAndClearPath.
	 */
	@Override
	public void clearPath() {
		setCurrentSkillIdx((byte) -1);
		currentScene.skillShortcutWidget.setSelectedShortcut(-1);
	}

	public void clearSkillSelection() {
		setCurrentTargetSkillIdx((byte) -1);
		currentScene.skillShortcutWidget.setSelectedShortcut(-1);
	}

	/**
	 * Reads the widget's selection and queues it as the next skill slot.
	 */
	private void restoreSkillSlot() {
		int i = currentScene.skillShortcutWidget.getSelectedShortcut();
		if (i != -1) {
			currentScene.skillShortcutWidget.setSelectedShortcut(i);
			setCurrentTargetSkillIdx((byte) i);
		}
	}

	/**
	 * Drops the queue and destination without sending a stop.
	 */
	public void stopAndClearPath() {
		getPendingActions().clear();
		cellPos[0] = -1;
		cellPos[1] = -1;
		resetCellIndices();
	}

	/**
	 * E.g. rate 800, last attack at 1000 and now 1500: 500 < 800, so still cooling down.
	 */
	public boolean isAttackCoolingDown() {
		return System.currentTimeMillis() - this.lastAttackTime < getAttackRate();
	}

	public long getLastAttackTime() {
		return lastAttackTime;
	}

	public void setLastAttackTime(long lastAttackTime) {
		this.lastAttackTime = lastAttackTime;
	}

	/**
	 * The input window is updated only when scene and window exist.
	 */
	public final void setDisplayValue(int value) {
		this.displayValue = value;
		if (this.currentScene != null) {
			if (this.currentScene.inputWindow != null) {
				this.currentScene.inputWindow.rage = value;
			}
		}
	}

	@Override
	public TargetSelectionMode getTargetSelectionMode() {
		return TargetSelectionMode.initiative_select_monster;
	}

	public void resetCellIndices() {
		this.pendingX = -1;
		this.pendingY = -1;
	}

	/**
	 * Maps the eight directions to a neighbour cell: 0 up, 1 up-left, 2 left, 3 down-left, 4 down,
	 * 5 down-right, 6 right, 7 up-right. Any other value leaves the -999 marker and queues
	 * nothing.
	 */
	public void moveByDirection(byte direction) {
		if (direction == -1
				|| isDeadOrDisabled()
				|| skillFlag || isAttacking()
				|| isInvisible() || hasExStatus(ExStatusType.treatment)
				|| isTrappedStatus()) {
			return;
		}
		short x = -999;
		short y = -999;
		int cellX = getX();
		int cellY = getY();
		switch (direction) {
		case 0: {
			cellY -= 1;
			y = (short) cellY;
			x = getX();
			break;
		}
		case 1: {
			cellX -= 1;
			x = (short) cellX;
			cellY -= 1;
			y = (short) cellY;
			break;
		}
		case 2: {
			cellX -= 1;
			x = (short) cellX;
			y = getY();
			break;
		}
		case 4: {
			cellY += 1;
			y = (short) cellY;
			x = getX();
			break;
		}
		case 3: {
			x = (short) --cellX;
			y = (short) ++cellY;
			break;
		}
		case 5: {
			x = (short) ++cellX;
			y = (short) ++cellY;
			break;
		}
		case 6: {
			x = (short) ++cellX;
			y = getY();
			break;
		}
		case 7: {
			x = (short) ++cellX;
			y = (short) --cellY;
			break;
		}
		default: {
			y = -999;
			x = -999;
			break;
		}
		}
		if (x == -999 || y == -999) {
			return;
		}
		addPathCell(x, y);
	}

	/**
	 * Queues a step towards the given cell unless it repeats the tail or is unwalkable. A barrier
	 * cell is swapped for the first non-barrier cell on the line from the current cell.
	 */
	public void addPathCell(short cellX, short cellY) {
		LinkedList list = getPendingActions();
		int num = list.size();
		if (num > 0) {
			short[] p2 = (short[]) list.getLast();
			if (p2[0] == cellY && p2[1] == cellX) {
				return;
			}
		}
		if (!currentScene.isUnwalkable(cellX, cellY)) {
			short[] cell = null;
			if (currentScene.isBarrier(cellX, cellY)) {
				float startX = getX();
				float startY = getY();
				float targetX = cellX;
				float targetY = cellY;
				short[][] cells = computeCellTargets(startX, startY,
						targetX, targetY);
				for (int i = 0; i < cells.length; i++) {
					short tileX = cells[i][1];
					short tileY = cells[i][0];
					if (currentScene.isBarrier(tileX, tileY)) {
						continue;
					}
					cell = cells[i];
					break;
				}
			} else {
				cell = new short[] { cellY, cellX };
			}
			if (cell == null) {
				return;
			}
			// With invincible false, only the head cell is kept; otherwise the queue is emptied.
			if (list.size() > 0) {
				if (!invincible) {
					while (1 < list.size()) {
						list.remove(1);
					}
				} else {
					list.clear();
				}
			}
			// A gap of more than one cell from the kept head gets a midpoint; head (5, 5) and cell
			// (5, 8) add (5, 6).
			if (list.size() > 0) {
				short[] p1 = (short[]) list.get(0);
				if (Math.abs(p1[0] - cell[0]) > 1
						|| Math.abs(p1[1] - cell[1]) > 1) {
					short[] temp = { (short) ((p1[0] + cell[0]) / 2),
							(short) ((p1[1] + cell[1]) / 2) };
					list.add(temp);
				}
			}
			if (!list.contains(cell)) {
				list.add(cell);
			}
		}
	}

	/**
	 * Touches are ignored while locked, attacking, invisible, under treatment or trapped; tap
	 * control also feeds the touch to the walk controller.
	 */
	public void handleTouch(final MotionEvent event) {
		GameController controller = GameController.getInstance();
		if (skillLocked || isAttacking() || isInvisible()
				|| hasExStatus(ExStatusType.treatment) || isTrappedStatus()) {
			return;
		}
		if (controller.isInGame() && !controller.dragEnabled) {
			controller.getRoleTable().handleTouch(event);
		}
		dispatchTouch(event);
	}

	/**
	 * 返回值: 1=点中npc类目标, 0=点中角色, 2=点中掉落物, 3=点中空地, -1=未处理
	 */
	public int dispatchTouch(final MotionEvent event) {
		int returnValue = -1;
		long target = Long.MAX_VALUE;

		// Modulo 5 folds the pointer actions onto the primary ones: pointer down (5) acts as down
		// (0), pointer up (6) as up (1).
		int actionMasked = event.getActionMasked() % 5;
		int index = event.getActionIndex();

		DragInfo dragInfo = GameController.getInstance()
				.getGestureTracker().getGesture();
		float x = dragInfo.endX;
		float y = dragInfo.endY;
		switch (actionMasked) {
		case 0: {
			int findIndex = TouchGestureDetector.findPointerIndex(event,
					touchPointerId);
			// The pointer at the action index is tracked only when findPointerIndex returns an
			// index.
			if (findIndex != -1) {
				touchPointerId = event.getPointerId(index);
			}
			break;
		}
		case 1: {
			if (touchPointerId != -1) {
				touchPointerId = -1;
				// A tap hit-tests three kinds of actor at the gesture end and handles the first
				// match in this order: the a3 kind, then attackable roles, then drops, else an
				// aimed area skill. Any hit resets the walk controller so a held-finger walk
				// stops.
				if (dragInfo.type == 0) {
					long a2 = Long.MAX_VALUE;
					if (hasSkill("ZhiLiaoShu")) {
						a2 = currentScene.findActorAt(
								(byte) 2, 264, (int) x,
								(int) y, 0, true);
					} else {
						a2 = currentScene.findActorAt(
								(byte) 2, 268, (int) x,
								(int) y, 0, false);
					}
					long a3 = this.currentScene.findActorAt((byte) 2, 18,
									(int) x, (int) y, 0, false);
					long a4 = this.currentScene.findActorAt((byte) 1, 64,
									(int) x, (int) y, 1, false);
					if (target != Long.MAX_VALUE || a2 != Long.MAX_VALUE
							|| a3 != Long.MAX_VALUE || a4 != Long.MAX_VALUE) {
						GameController.getInstance()
								.getRoleTable().reset();
					}
					if (a3 != Long.MAX_VALUE) {
						handleTargetTap(a3);
						returnValue = 1;
					} else if (a2 != Long.MAX_VALUE) {
						selectTarget(a2);
						if (this.isAttackableTarget(a2)) {
							attackOrUseSkill(a2);
						} else if (this.isSkillReadyToCast()) {
							attackOrUseSkill(Long.MAX_VALUE);
						}
						returnValue = 0;
					} else if (a4 != Long.MAX_VALUE) {
						setMoveTargetByRole(a4);
						returnValue = 2;
					} else {
						if (this.isSkillReadyToCast()) {
							this.attackOrUseSkill(Long.MAX_VALUE);
						}
						returnValue = 3;
					}
				} else if (dragInfo.type == 2) {
					attackOrUseSkill(Long.MAX_VALUE);
				}
			}
			break;
		}
		default: {

			break;
		}
		}
		return returnValue;
	}

	public void releaseTouch() {
		GameController.getInstance().getRoleTable().reset();
		TouchGestureDetector.claimPointer(touchPointerId);
	}

	/**
	 * Aims the current skill at a tapped role or at the gesture's end cell. Slot 0 is used even
	 * while finishing or short of mana; other slots need neither. Direct-selection skills keep the
	 * role only when it is the attackable current target and leave the cast to updateAutoMove,
	 * which walks into range; otherwise the tap cell is aimed and skillFlag set.
	 */
	public void attackOrUseSkill(long targetId) {
		DragInfo dragInfo = GameController.getInstance()
				.getGestureTracker().getGesture();
		float x = dragInfo.endX;
		float y = dragInfo.endY;

		if (currentSkillIdx == -1)
			return;
		boolean flag = skills[currentSkillIdx].isFinishing();
		boolean flag2 = skills[currentSkillIdx].skill
				.getMp() > getMp();
		if (!(!flag && !flag2 || isFirstSlot(currentSkillIdx))) {
			return;
		}
		Role entity = null;
		int slotNum = 0;
		// minRange and maxRange carry the aim cell for the skill.
		short[] targetPoint = currentScene.toTileCoords(x, y);
		short testX = targetPoint[0];
		short testY = targetPoint[1];
		if (ConfigurableSkill.isDirectSelection(getTargetScope2(currentSkillIdx))) {
			if (targetId != Long.MAX_VALUE) {
				entity = (Role) currentScene.getActorById(targetId);
				if (entity != null && !entity.isDeadOrDisabled()) {
					if (!isFriend(entity)) {
						selectTarget(targetId);
					}
				}
			}
			if (isTargetAttackable()) {
				entity = getTargetRole();
				if (targetId != entity.id) {
					slotNum = 1;
					entity = null;
				}
			} else {
				slotNum = 1;
				entity = null;
			}
		}
		if (slotNum != 0) {
			skills[currentSkillIdx].skill.minRange = testY;
			skills[currentSkillIdx].skill.maxRange = testX;
			setSkillFlag(true);
		} else if (ConfigurableSkill.isDirectSelection(getTargetScope2(currentSkillIdx))) {
			if (entity == null) {
				skills[currentSkillIdx].skill.minRange = testY;
				skills[currentSkillIdx].skill.maxRange = testX;
				setSkillFlag(true);
			} else {
				if (ConfigurableSkill.isDirectSelection(getTargetScope2(currentSkillIdx))) {
					skills[currentSkillIdx].skill.minRange = entity
							.getX();
					skills[currentSkillIdx].skill.maxRange = entity
							.getY();
				} else {
					skills[currentSkillIdx].skill.minRange = testY;
					skills[currentSkillIdx].skill.maxRange = testX;
				}
			}
		} else {
			skills[currentSkillIdx].skill.minRange = testY;
			skills[currentSkillIdx].skill.maxRange = testX;
		}
		// Pausing an area slot marks it aimed, which lets updateAutoMove set skillFlag.
		if (isSkillReadyToCast()) {
			skills[currentSkillIdx].setPaused(true);
		}
		setAutoSkill(true);
	}

	/**
	 * moveToCell clears lootTarget through cancelLootMove, so the drop is fetched again
	 * afterwards. Returns false for every call.
	 */
	public boolean setMoveTargetByRole(long roleId) {
		if (roleId != Long.MAX_VALUE) {
			lootTarget = (LootDrop) currentScene.getActorById(roleId);
			if (lootTarget != null) {
				moveToCell(lootTarget.getX(), lootTarget.getY());
				this.lootTarget = (LootDrop) this.currentScene.getActorById(roleId);
				hasLootTarget = true;
			}
		}
		return false;
	}

	/**
	 * Also stops a running mission path search and sets the scene's isPaused flag.
	 */
	public void cancelLootMove() {
		clearLootTarget();
		setAutoSkill(false);
		MissionManager2.searchingPath = false;
		currentScene.isPaused = true;
	}

	public void moveToCell(final short cellX, final short cellY) {
		cancelLootMove();
		PlayerMoveController roleTable = GameController.getInstance()
				.getRoleTable();
		roleTable.moveTo(this.currentScene, cellX, cellY);
	}

	/**
	 * True only when the rectangles intersect and this role's getY2 is smaller than the other's.
	 */
	public boolean isOverlapping(BaseRole r) {
		short[] rect = this.rect;
		short[] other = r.rect;
		return TextDrawer.intersects(rect[0], rect[1], rect[2],
				rect[3], other[0], other[1], other[2], other[3])
				&& getY2() < r.getY2();
	}

	/**
	 * Known "ZhiLiaoShu" accepts any role and typeId 2 is always accepted; typeId 3 and 8 need
	 * isTargetable or game mode 5. The id must resolve to an actor, as getActorById's result is
	 * used directly.
	 */
	public boolean isAttackableTarget(long roleId) {
		return hasSkill("ZhiLiaoShu")
				|| (isTargetable(roleId) || GameController.getInstance().gameMode == 5)
				&& (currentScene.getActorById(roleId).typeId == 3
						|| currentScene.getActorById(roleId).typeId == 8)
				|| currentScene.getActorById(roleId).typeId == 2;
	}

	public boolean isTargetable(long targetId) {
		BaseRole r = currentScene.getActorById(targetId);
		if (r == null) {
			return false;
		}
		if (r.typeId == 3) {
			PlayerRole p = (PlayerRole) r;
			switch (this.targetMode) {
			case 0:
				return false;
			case 1:
				return true;
			case 2:
				return !p.isSameAccount();
			case 3:
				return !p.isDerived();
			default:
				break;
			}
		} else if (r.typeId == 8) {
			TimedRole pr = (TimedRole) r;
			// A typeId 8 role is judged by looking up its startTime as another actor id under the
			// same rules.
			return isTargetable(pr.startTime);
		}
		return false;
	}

	public void removeFromQueue(final long roleId) {
		// Stops at the first match, so a duplicate id stays; the break also keeps the fixed num
		// from running past the shrunk list.
		for (int num = lockedIds.size(), i = 0; i < num; i++) {
			Long cachedId = (Long) lockedIds.get(i);
			if (cachedId.longValue() == roleId) {
				lockedIds.remove(i);
				break;
			}
		}
	}

	public boolean containsInQueue(final long roleId) {
		for (int num = lockedIds.size(), i = 0; i < num; i++) {
			Long cachedId = (Long) lockedIds.get(i);
			if (cachedId.longValue() == roleId) {
				return true;
			}
		}
		return false;
	}

	/** The guild name shown in the character sheet; push 1522 sets it. */
	public String guildName;

	/** The hero's guild; push 1001 sets it. */
	public long guildId;

	/** Push 1210: experience gained in the game, shown as a message. */
	public void gainExperience(int experience) {
		// E.g. 150 shows the localised text followed by " +150".
		GameUtils.showMessage(AppConfig.getContext().getString(R.string.info_exp) + " +" + experience);
	}

	/** The PK value shown in the character sheet; push 1010 sets it. */
	public int pkValue;

	public void setPkValue(int pkValue) {
		this.pkValue = pkValue;
	}

	/** False while a window that holds the player (shop, storage, forging) is open. */
	public boolean active = true;

	public void setActive(boolean active) {
		this.active = active;
	}

}
