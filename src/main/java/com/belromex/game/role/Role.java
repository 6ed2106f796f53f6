/*
 * Client-side fighting actor. Each frame updateRole runs a state machine on getSubDirection (0
 * starts moves and skills, 2 attacks, 3 and 4 follow startRest, 5 runs handleStateRest), then
 * advances animation layers, bumps, status ticks, the name tag and the DamageTextPool. Six layers
 * of five SpritePlayer slots, indexed by animState, are filled by the load*Anims methods and freed
 * by release. As the fight library's Fighter it builds Tricks in doTrick and applies them through
 * acceptTrick and computeDamage, while ExStatus entries in statusMap give stat bonuses and
 * matching Cooldown effects in effectList. Roles share one static path finder and the scene's
 * actorGrid.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResAsynManager;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.RolePosition;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.pathfinding.AStarPathFinder;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.sence.SceneEntry;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillCastInfo;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.utils.DamageNumberCache;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.utils.ToastMessage;
import com.quararex.legend.ai.AI;
import com.quararex.legend.ai.AIRole;
import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.Direction;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.MoveMode;
import com.quararex.legend.server.fight.constants.PetType;
import com.quararex.legend.server.fight.constants.PoisonType;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.exception.RoleFightException;
import com.quararex.legend.server.fight.exstatus.ExStatus;
import com.quararex.legend.server.fight.exstatus.ExStatusFactory;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.OutputExStatus;
import com.quararex.legend.server.fight.skill.Skill;
import com.quararex.legend.server.fight.skill.filter.OutputFilter;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Role extends SmartActor implements AIRole
{
	/**
	 * getSharedPool hands this instance to callers outside the class; the reference is never set
	 * back to null here, so constructors after the first reuse it as it is.
	 */
	protected static AStarPathFinder sharedPool = null;

	/**
	 * Byte codes of ExStatusType members in the form addExStatusBySkill and removeExStatus2
	 * accept; valueOfStatus turns a code back into the enum. addExStatus passes the same byte to
	 * addEffect as the Cooldown kind, so a status and its shown effect share one number.
	 */
	public static final byte statusNone = ExStatusType.non.byteValue();
	public static final byte statusDecreaseDamage = ExStatusType.decrease_damage.byteValue();
	public static final byte statusDefenceMaxHp = ExStatusType.defence_maxhp.byteValue();
	public static final byte statusMagicDefence = ExStatusType.magic_defence.byteValue();
	public static final byte statusInvisible = ExStatusType.invisible.byteValue();
	public static final byte statusTrapped = ExStatusType.trapped.byteValue();
	public static final byte statusDead = ExStatusType.dead.byteValue();
	public static final byte statusTreatment = ExStatusType.treatment.byteValue();
	public static final byte statusPoisonGrey = ExStatusType.poisoning_grey.byteValue();
	public static final byte statusDefend = ExStatusType.defend.byteValue();
	public static final byte statusHotWheels = ExStatusType.hot_wheels.byteValue();
	public static final byte statusBlaze = ExStatusType.blaze.byteValue();
	public static final byte statusPoisonYellow = ExStatusType.poisoning_yellow.byteValue();
	public static final byte statusHit = ExStatusType.hit.byteValue();

	// Temporary attribute bonuses granted by extra statuses
	int hpBonus;
	/**
	 * Each holds a status-adjusted value minus the base value, as applyBonusesFrom computes it;
	 * getHpCapacity adds hpBonus and getHit adds hitBonus, getDefend and getMagicDefend do not add
	 * the defence bonuses, and resetCombatCounters sets all six back to 0.
	 */
	int maxDefendBonus;
	int minDefendBonus;
	int minMagicDefendBonus;
	int maxMagicDefendBonus;
	int hitBonus;

	/**
	 * The DamageTextPool that addTextEffect spawns floating numbers into. enterLevel makes a fresh
	 * one per scene, updateRole updates it last in each frame and release clears it, so all three
	 * need enterLevel to have run first.
	 */
	private DamageTextPool aiController;

	/**
	 * Colours captured by saveAnimOriginalColor for the current animState slot: P idle, Q weapon,
	 * R hair, S cloth, T wing, U default. colorSaved guards restoreAnimColor, which logs an error
	 * and restores nothing when no save came first.
	 */
	private int savedColorP, savedColorQ, savedColorR, savedColorS, savedColorT, savedColorU;
	private boolean colorSaved;

	/**
	 * One timestamp for both recoverHp and recoverMp, so within any second only the first of the
	 * two calls changes anything: an hp regen at t=5000 blocks an mp regen until after t=6000.
	 */
	private long lastRecoverTime;
	/**
	 * Stamped by startSkill; isCastReady lets a cast through 800 ms later when the playing slot
	 * does not loop.
	 */
	private long lastCastTime;
	/**
	 * lastTickTime paces updateStatusTicks to one status pass per second and lastRecoverTick paces
	 * recovery by the first queued effect's interval; resetCombatCounters zeroes both so the next
	 * frame ticks at once.
	 */
	private long lastTickTime;
	private long lastRecoverTick;

	/**
	 * Created on the first setNameText call; updateRole updates it every frame once it exists.
	 */
	private NameTag nameTag;
	private boolean arrived;
	/**
	 * Tiles on each axis within which canReach holds; auto-fight sets it from the skill distance.
	 */
	private short moveRange = 1;
	/**
	 * lastAiTick limits updateSkillAutoStop to one target check per 570 ms. tickCount counts
	 * updateRole calls; addEffect(-65) uses tickCount / 4 as the sprite sequence, so tick 22 picks
	 * sequence 5.
	 */
	private long lastAiTick;
	private int tickCount;

	/**
	 * pendingStop is honoured only once pendingActions is empty: checkIdleRemove then resets the
	 * role to sub-state 0 and sets aiFlag. pendingRetarget makes the next handleStateMove drop the
	 * target.
	 */
	public boolean pendingStop;
	public boolean pendingRetarget;
	/**
	 * Raised by handleStateDefault once a typeId 2 or 8 role has lain in sub-state 4 long enough,
	 * and by checkIdleRemove; setAiFlag writes this field, while isAiFlag reads aiFlag2 instead.
	 */
	public boolean aiFlag;
	/** Set by push 1108 when the player behind this role has gone offline. */
	public boolean offline;
	public short spareX;
	public String spareTextA;
	public String spareTextB;
	/**
	 * Reference time for the kind-70 effect: updateAnims ends it once hitTimeout ms have passed
	 * since this stamp.
	 */
	public long lastTimeStamp;

	/**
	 * Shadow scales: A from the width of slot 0's first frame, used for sub-states up to 3, and B
	 * from the last daodi frame, used above 3. Both are 1 when the frame is narrower than
	 * shadow.png.
	 */
	public float frameScaleA, frameScaleB;

	/**
	 * Centre of the last daodi frame's bounds, set by measureFrame; drawUnder moves the shadow
	 * there for sub-states 4 and 5.
	 */
	protected int centerX, centerY;

	/**
	 * isDerived is true for the values 1 and 2.
	 */
	public byte derivedKind;

	/**
	 * Tile stored by setLastPosition for isLastPosition; clearLastPosition writes -1, -1 as the
	 * empty value.
	 */
	private short lastPosX;
	private short lastPosY;

	/**
	 * Set by enterLevel and by every resetState; updateBump ends a bump at its start tile only
	 * while this is true.
	 */
	public boolean invincible;
	public int regenValue;

	private int attackStage = 0;
	private int attackStep = 0;
	/**
	 * Per-frame pixel step for each of the 8 directions as {dx, dy}, filled by initShapeOffsets
	 * and read through getAnimFrames; enterLevel rebuilds it while entry 0's dy is still 0.
	 */
	private float[][] shapeOffsets = null;
	/**
	 * getAnimSpeed returns it, doubled while a bump is active; resetFightState restores 1.
	 */
	private float animSpeedScale = 1.0F;

	/**
	 * Index into skills of the skill being cast, -1 for none. startSkill, castSkill and
	 * updateAnimState read skills[currentSkillIdx].skill directly, so a set index needs a filled
	 * slot.
	 */
	protected byte currentSkillIdx = -1;
	/**
	 * Slot chosen by addSkillToSlot; during auto fight resetFightState sets it and currentSkillIdx
	 * back to -1 for every role other than the own one.
	 */
	public byte currentTargetSkillIdx = -1;
	/**
	 * Long.MAX_VALUE means no target, as hasTarget tests; every place in this class that clears
	 * the target also zeroes retargetCounter.
	 */
	public long targetId = Long.MAX_VALUE;
	public byte retargetCounter = 0;
	/**
	 * Time in milliseconds when sub-state 3 or 4 began, -1 after enterLevel; handleStateDefault
	 * measures its 10 s and 20 s timeouts from it.
	 */
	public long stateStartTime = -1L;
	/**
	 * Eleven skill slots; addSkillToSlot scans exactly 0 to 10 and removeSkill maps a 1-based
	 * shortcut to a slot, so shortcut 3 clears skills[2].
	 */
	public SkillState[] skills = null;
	public int maxTimeout = 100000;

	/**
	 * Only size and emptiness matter in this class: getCrowdFactor grows with the size,
	 * checkIdleRemove waits for it to empty and computeAnimDir turns the role only when it is
	 * empty.
	 */
	protected LinkedList pendingActions = null;
	/**
	 * Three cells stored as [y][x]; clearCellTargets marks all of them -1.
	 */
	public short[][] lastPathCells = null;
	/**
	 * Layers of one figure, each with five slots indexed by animState in the order the loaders
	 * fill them: 0 zhanli, 1 pao, 2 daodi, 3 gongji, 4 fashugongji. idleAnims and defaultAnims
	 * exist from construction until release; the other four stay null until their loader runs, and
	 * updateAnims skips a null layer.
	 */
	public SpritePlayer[] idleAnims = null, weaponAnims = null, hairAnims = null, clothAnims = null, wingAnims = null, defaultAnims = null;
	/**
	 * effectList holds the Cooldown entries shown on the role; kind -128 marks an entry for
	 * removal on the next updateAnims. statusMap maps each ExStatusType to its running ExStatus.
	 */
	public ArrayList effectList = null;
	public HashMap statusMap = null;
	public SpritePlayer skillAnim = null;
	/**
	 * Which slot of every layer plays; updateAnimState derives it from the sub-state each frame.
	 */
	public byte animState = 0;
	/**
	 * The skill request isAiFlag reports; handleStateMove starts the current skill when it is set,
	 * before looking at skillFlag.
	 */
	private boolean aiFlag2 = false;
	/**
	 * One-frame requests read by the sub-state handlers: dying leads to startRest, skillFlag to
	 * startSkill, moveFlag to handleMoveOnce, and animating ends an attack or revives a lying
	 * role. Each handler clears the flags it does not serve.
	 */
	public boolean dying = false, skillFlag = false, moveFlag = false, animating = false;
	/**
	 * Set to 0 when handleMoveOnce starts a move.
	 */
	public byte moveState = -1;
	/**
	 * Milliseconds the kind-70 effect lasts after lastTimeStamp. resetHitTimeout stores -1, and
	 * then any listed kind-70 entry ends on the next updateAnims, since any non-negative elapsed
	 * time exceeds -1.
	 */
	public int hitTimeout = -1;
	/**
	 * Bump records wait here in arrival order; updateBump moves the head into currentBump only
	 * when none is active.
	 */
	public ArrayList pendingBumps = null;
	public StateRecord currentBump = null;

	/**
	 * Id returned by the sound manager's playLoop for the move sound.
	 */
	protected int moveAnimId = 0;
	protected Image shadowImage = null;

	/**
	 * Becomes true once every non-null idle slot reports LoadOK and is never cleared afterwards;
	 * drawUnder hides the shadow while it is false and slot 2 plays.
	 */
	protected boolean animsReady = false;

	/**
	 * FightEffects with recovery still to give, queued by acceptTrick and drained by
	 * updateStatusTicks.
	 */
	private ArrayList recoverEffects = null;
	/**
	 * Effect name handed from doTrick(Trick) to this role's next acceptTrick, which shows a damage
	 * number only when it is set and then clears it.
	 */
	private String pendingSkillEffect = null;
	/**
	 * The tile jumpTo recorded; notifyJumpTo sends it and clears it.
	 */
	private RolePosition pendingJump = null;

	/**
	 * enterLevel sets both entries to -1.
	 */
	public short[] jumpPos;
	/**
	 * Attack, defence, hit and speed values the Fighter getters read.
	 */
	public BaseNode stats;

	public Role() {
		pendingActions = new LinkedList();
		effectList = new ArrayList();
		statusMap = new HashMap();

		// The path finder is created once and shared by every role; release clears it for all of
		// them.
		if (sharedPool == null) {
			sharedPool = new AStarPathFinder();
			sharedPool.loadRow(GameScene.DEFAULT_FLAGS);
		}
		// Every collection the per-frame path touches is created here. pathPoints keeps the tile
		// as {y, x}: getY reads index 0 and getX index 1.
		pathPoints = new short[2];
		shapeOffsets = new float[8][2];
		lastPathCells = new short[3][2];

		jumpPos = new short[2];
		idleAnims = new SpritePlayer[5];
		defaultAnims = new SpritePlayer[5];

		stats = new BaseNode();
		skills = new SkillState[11];

		pendingBumps = new ArrayList();
		recoverEffects = new ArrayList();
	}

	public int getAttackStage() {
		return attackStage;
	}

	public void setAttackStage(int attackStage) {
		this.attackStage = attackStage;
	}

	public int getAttackStep() {
		return attackStep;
	}

	public void setAttackStep(int attackStep) {
		this.attackStep = attackStep;
	}

	/**
	 * Must run before the first updateRole, since it supplies the scene and the DamageTextPool
	 * that update and release use; owner must be set, as initShapeOffsets reads its speed. Pending
	 * actions and sub-state are cleared so a role carried into a new scene starts in sub-state 0.
	 */
	public void enterLevel(GameScene level) {
		currentScene = level;

		if (shapeOffsets == null || shapeOffsets[0][1] == 0.0F) {
			initShapeOffsets();
		}
		jumpPos[0] = -1;
		jumpPos[1] = -1;

		setInvincible(true);

		pendingActions.clear();

		animState = 0;
		stateStartTime = -1L;
		pendingStop = false;

		setSubDirection((byte) 0);

		// The shadow is loaded again on every scene entry; release disposes it.
		shadowImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "shadow.png");

		setAiController(new DamageTextPool(level, this));
	}

	/**
	 * Snaps posX and posY to the pixel spot Level gives for the tile held in pathPoints.
	 */
	public void updateLevelCell() {
		posX = Level.tileToPixelX(getX());
		posY = Level.tileToPixelY(getY());
	}

	/**
	 * The offsets shrink as the divisor, the role's speed, grows. Example: speed 320 gives 9 by 4.5
	 * pixels a frame, and 320 * 1.1 about 8.2 by 4.1. Index 0 points to negative y, then turns
	 * through negative x, matching computeCellTargets.
	 */
	public void initShapeOffsets() {
		final float result;
		if (owner.type == 0) {
			// Only the own hero keeps the unscaled size
			if (currentScene == null) {
				result = owner.speed;
			} else if (currentScene.isMyRole(id)) {
				result = owner.speed;
			} else {
				result = owner.speed * 1.1F;
			}
		} else {
			result = owner.speed;
		}
		// The x step is twice the y step, the same 2:1 ratio as the 64 by 32 pixel tiles
		// updateSkillAutoStop counts.
		final float width = 2880.0F / result;
		final float height = 1440.0F / result;
		if (shapeOffsets == null) {
			shapeOffsets = new float[8][2];
		}
		shapeOffsets[0][0] = 0.0F;
		shapeOffsets[0][1] = -height;
		shapeOffsets[1][0] = -width;
		shapeOffsets[1][1] = -height;
		shapeOffsets[2][0] = -width;
		shapeOffsets[2][1] = 0.0F;
		shapeOffsets[3][0] = -width;
		shapeOffsets[3][1] = height;
		shapeOffsets[4][0] = 0.0F;
		shapeOffsets[4][1] = height;
		shapeOffsets[5][0] = width;
		shapeOffsets[5][1] = height;
		shapeOffsets[6][0] = width;
		shapeOffsets[6][1] = 0.0F;
		shapeOffsets[7][0] = width;
		shapeOffsets[7][1] = -height;
	}

	/**
	 * Order matters: the sub-state handler runs first so updateAnimState sees this frame's state
	 * before updateAnims advances the sprites, and effects that updateStatusTicks marks for
	 * removal are dropped by the next frame's updateAnims.
	 */
	@Override
	public void updateRole() {
		tickCount++;
		beforeUpdate();

		// A slot that is null or LoadOK sets the flag true, and the first slot still loading sets
		// it false and stops the scan; slots OK, loading, OK end with false. Once true, the scan
		// never runs again.
		if (!animsReady) {
			for (int i = 0; i < idleAnims.length; i++) {
				if (idleAnims[i] != null && idleAnims[i].getSprite().getState() != ResAsynManager.LoadState.LoadOK) {
					animsReady = false;
					break;
				}
				animsReady = true;
			}
		}
		// Sub-states: 0 handleStateMove, 1 handleStateIdle (empty here), 2 attack, 3 waits for the
		// playing idle slot to finish, 4 lies until revived or timed out, 5 handleStateRest; any
		// other value does nothing.
		switch (getSubDirection()) {
			case 0:
				handleStateMove();
				break;
			case 1:
				handleStateIdle();
				break;
			case 2:
				handleStateAttack();
				break;
			case 3:
				handleStateFire();
				break;
			case 4:
				handleStateDefault();
				break;
			case 5:
				handleStateRest();
				break;
			default:
				break;
		}

		updateFrame2();
		updateSkillAutoStop();
		updateAnimState();
		updateAnims();
		checkIdleRemove();
		updateBump();
		updateStatusTicks();
		if (nameTag != null) {
			nameTag.update();
		}
		getAiController().update();
	}

	/**
	 * Frees every layer, effect and status. Afterwards the layers, effectList, statusMap, skills
	 * and stats are null, so updateRole can no longer run on this role. getAiController() must be
	 * non-null at the end, which holds only if enterLevel ran.
	 */
	@Override
	public void release() {
		super.release();
		if (idleAnims != null) {
			for (int i = 0; i < idleAnims.length; i++) {
				if (idleAnims[i] != null) {
					idleAnims[i].dispose();
					idleAnims[i] = null;
				}
			}
			idleAnims = null;
		}
		if (defaultAnims != null) {
			for (int i = 0; i < defaultAnims.length; i++) {
				if (defaultAnims[i] != null) {
					defaultAnims[i].dispose();
					defaultAnims[i] = null;
				}
			}
			defaultAnims = null;
		}
		if (weaponAnims != null) {
			for (int i = 0; i < weaponAnims.length; i++) {
				if (weaponAnims[i] != null) {
					weaponAnims[i].dispose();
					weaponAnims[i] = null;
				}
			}
			weaponAnims = null;
		}
		if (hairAnims != null) {
			for (int i = 0; i < hairAnims.length; i++) {
				if (hairAnims[i] != null) {
					hairAnims[i].dispose();
					hairAnims[i] = null;
				}
			}
			hairAnims = null;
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
		// pendingActions is cleared only inside this branch, that is, when the shared finder
		// exists.
		if (sharedPool != null) {
			sharedPool.release();
			pendingActions.clear();
		}
		lastPathCells = null;
		jumpPos = null;
		shapeOffsets = null;
		if (effectList != null) {
			clearEffects();
			effectList = null;
		}
		if (skillAnim != null) {
			skillAnim.dispose();
			skillAnim = null;
		}
		if (statusMap != null) {
			statusMap.clear();
			statusMap = null;
		}
		skills = null;
		stats = null;
		if (pendingBumps != null) {
			pendingBumps.clear();
			pendingBumps = null;
		}
		if (shadowImage != null) {
			shadowImage.release();
			shadowImage = null;
		}
		getAiController().clear();
		resetCombatCounters();
	}

	public void setAiFlag(boolean isAi) {
		this.aiFlag = isAi;
	}

	/**
	 * Sub-state 4. A set animating flag, as stopAction leaves on a dead role, revives it through
	 * resetState(0); otherwise only the removal timeout below applies.
	 */
	protected void handleStateDefault() {
		if (dying) {
			setDying(false);
		}
		if (skillFlag) {
			setSkillFlag(false);
		}
		if (aiFlag2) {
			setAiFlag2(false);
		}
		if (moveFlag) {
			setMoveFlag(false);
		}

		// Timeouts count from the stamp handleStateFire set: stamped at t=1000, a typeId 8 role
		// gets aiFlag from t=11001, a typeId 2 role from t=21001.
		if (animating) {
			resetState((byte) 0);
			setAnimating(false);
		} else {
			// Monsters and pets are flagged for removal after lying dead for a while
			if (typeId == 2 && System.currentTimeMillis() - stateStartTime > 20000L) {
				aiFlag = true;
			}
			if (typeId == 8 && System.currentTimeMillis() - stateStartTime > 10000L) {
				aiFlag = true;
			}
		}
	}

	/**
	 * Sub-state 3, entered from startRest. Nothing ends it early: once the playing idle slot
	 * finishes, the role moves to sub-state 4 and stamps the time handleStateDefault counts from.
	 * idleAnims[animState] is read directly, so that slot must exist.
	 */
	protected void handleStateFire() {
		if (dying) {
			setDying(false);
		}
		if (moveFlag) {
			setMoveFlag(false);
		}
		if (skillFlag) {
			setSkillFlag(false);
		}

		if (idleAnims[animState].isFinished()) {
			setSubDirection((byte) 4);
			stateStartTime = System.currentTimeMillis();
		}
	}

	/**
	 * Sub-state 0, the state handleFinishAttack and resetState(0) return to. updateWalkability
	 * runs before any branch so the tile is claimed or freed first. A dying role leaves for
	 * sub-state 3, since startRest returns true; otherwise aiFlag2 (read via isAiFlag) wins over
	 * skillFlag, and both win over a move request.
	 */
	private void handleStateMove() {
		if (animating) {
			setAnimating(false);
		}

		if (pendingRetarget) {
			retargetCounter = 0;
			setTargetId(Long.MAX_VALUE);
			pendingRetarget = false;
		}

		beforeMove();
		updateWalkability();

		boolean proceed = true;
		if (dying && startRest()) {
			setDying(false);
			proceed = false;
		}

		if (proceed) {
			if (isAiFlag()) {
				startSkill();
				setAiFlag2(false);
			} else if (skillFlag) {
				startSkill();
				setSkillFlag(false);
			} else {
				handleMoveOnce();
				if (owner != null && owner.body != null && owner.body.indexOf("_n") >= 0) {
				}
			}
		}
	}

	/**
	 * Sub-state 5: once the playing slot finishes it sets animating, and handleFinishAttack then
	 * rewinds the layers and returns to sub-state 0 in the same call.
	 */
	private void handleStateRest() {
		if (isAnimFinished()) {
			setAnimating(true);
		}
		handleFinishAttack();
	}

	/**
	 * Sub-state 2, entered by startSkill. castSkill runs on the first frame isCastReady holds, and
	 * setting animating then returns the role to sub-state 0 in the same call. A dying role also
	 * sets animating, so its attack ends this frame and the next handleStateMove sends it to
	 * startRest.
	 */
	private void handleStateAttack() {
		if (owner != null && owner.body != null && owner.body.indexOf("_n") >= 0 && currentSkillIdx == 0) {
			Logger.debug("YMCZ", "using ymcz");
			Logger.debug("YMCZ", "setSkillIdxEndAttack 111");
		}
		if (skillFlag) {
			setSkillFlag(false);
		}
		if (dying) {
			setAnimating(true);
		}
		updateWalkability();
		if (isCastReady()) {
			castSkill();
			setAnimating(true);
		}
		handleFinishAttack();
	}

	protected void handleStateIdle() {
	}

	/**
	 * actorGrid[y][x] holds the id of the role on a tile, 0 when free. A living role claims its
	 * tile only if it is free or held by the own role, so it overwrites no other claim but the own
	 * role's; a dead or dying role frees the tile only if its own id is recorded there.
	 * Out-of-bounds tiles and scenes without a grid are ignored.
	 */
	public void updateWalkability() {
		if (currentScene != null && currentScene.isInBounds(getX(), getY()) && currentScene.actorGrid != null) {
			if (isBlocking()) {
				if (currentScene.actorGrid[getY()][getX()] == 0L || currentScene.isMyRole(currentScene.actorGrid[getY()][getX()])) {
					currentScene.actorGrid[getY()][getX()] = id;
				}
			} else if (currentScene.actorGrid[getY()][getX()] == id) {
				currentScene.actorGrid[getY()][getX()] = 0L;
			}
		}
	}

	/**
	 * A living role holds its cell; a dead or dying one leaves it free.
	 */
	public boolean isBlocking() {
		return !isDeadOrDisabled();
	}

	/**
	 * Frames this role has been updated.
	 */
	public int getTickCount() {
		return tickCount;
	}

	/**
	 * Assigning animState directly would skip the loop setup; this keeps the slot's loop and
	 * ping-pong mode in line with its index.
	 */
	public void setAnimState(byte state) {
		animState = state;
		applyAnimLoopMode();
	}

	/**
	 * Exact, case-sensitive id match over all slots, locked ones included; empty slots and slots
	 * without a skill are skipped.
	 */
	public boolean hasSkill(String skillId) {
		for (SkillState state : skills) {
			if (state != null && state.skill != null && state.skill.getId().equals(skillId)) {
				return true;
			}
		}
		return false;
	}

	public void setPixelPosition(final float x, final float y) {
		posX = x;
		posY = y;
	}

	/**
	 * Empty hooks: beforeUpdate runs first in each updateRole, and onSkillCast runs after
	 * castSkill has set the skill's end time.
	 */
	protected void beforeUpdate() {
	}

	protected void onUpdateHook() {
	}

	protected void onSkillCast() {
	}

	/**
	 * Every 570 ms, drops the target when it is dead or dying, in a safe zone, or out of view. The
	 * view half-size counts 64 by 32 pixel tiles, rounding up on a remainder: 800 by 480 gives
	 * 800/64 = 12, halved to 6, plus 1 for the 32-pixel remainder = 7 columns, and 480/32 = 15,
	 * halved to 7 = 7 rows. A target 8 columns away is dropped.
	 */
	protected void updateSkillAutoStop() {
		if (System.currentTimeMillis() - lastAiTick >= 570L) {
			lastAiTick = System.currentTimeMillis();
			if (hasTarget()) {
				final Role target = getTargetRole();
				if (target != null) {
					if (target.isDeadOrDisabled()) {
						retargetCounter = 0;
						setTargetId(Long.MAX_VALUE);
					} else if (target.isInSafeZone()) {
						retargetCounter = 0;
						setTargetId(Long.MAX_VALUE);
					} else {
						// Drop the target once it leaves the visible screen area
						int halfW = currentScene.screenWidth / 64 >> 1;
						int halfH = currentScene.screenHeight / 32 >> 1;
						if (currentScene.screenWidth % 64 != 0) {
							halfW++;
						}
						if (currentScene.screenHeight % 32 != 0) {
							halfH++;
						}

						if (Math.abs(target.getX() - getX()) > halfW) {
							retargetCounter = 0;
							setTargetId(Long.MAX_VALUE);
						} else if (Math.abs(target.getY() - getY()) > halfH) {
							retargetCounter = 0;
							setTargetId(Long.MAX_VALUE);
						}
					}
				} else {
					// Keep a target that is still listed among the team members
					if (currentScene.effectManager != null) {
						final ArrayList list = currentScene.effectManager.memberList.getItems();
						for (int i = 0; i < list.size(); i++) {
							final PlayerActor pa = (PlayerActor) ((MenuItem2) list.get(i)).getData();
							// The scan stops at the first item with null data, so members listed
							// after it are not checked.
							if (pa == null) {
								break;
							}
							if (pa.roleId == targetId) {
								return;
							}
						}
					}
					// Reached when no listed member matched or no member list exists, so a target
					// absent from the scene is dropped.
					retargetCounter = 0;
					setTargetId(Long.MAX_VALUE);
				}
			}
		}
	}

	/**
	 * Called once per attack by handleStateAttack. A direct-selection skill aims at its target's
	 * tile, or without a target at the tile startSkill stored in the skill's minRange (x) and
	 * maxRange (y); self or area skills aim at the caster's tile and target the caster; other
	 * scopes use the stored tile. The cast then goes to the scene's skillProcessor through
	 * addSkillCastRecord.
	 */
	protected void castSkill() {
		Role target = null;
		final byte scope = getTargetScope2(currentSkillIdx);
		short tx;
		short ty;

		if (ConfigurableSkill.isDirectSelection(scope)) {
			target = getTargetRole();
			if (target == null) {
				tx = skills[currentSkillIdx].skill.minRange;
				ty = skills[currentSkillIdx].skill.maxRange;
			} else {
				tx = target.getX();
				ty = target.getY();
			}
		} else if (ConfigurableSkill.isSelfOrAround(scope)) {
			tx = getX();
			ty = getY();
			target = this;
		} else {
			tx = skills[currentSkillIdx].skill.minRange;
			ty = skills[currentSkillIdx].skill.maxRange;
		}

		addSkillCastRecord(currentSkillIdx, target, tx, ty);

		// MP is spent only by the own role, and not when its target is a typeId 3 or 8 role
		// outside the hero's team.
		if (currentScene.isMyRole(id) && !(target != null && (target.typeId == 3 || target.typeId == 8) && !GameController.getInstance().hero.isTeamMember(target.id))) {
			owner.setMp(owner.getMp() - skills[currentSkillIdx].skill.getMp());
		}
		skills[currentSkillIdx].setFinishing(true);
		// For the own role the end time becomes its last attack time: now 10000 and
		// getLastAttackTime 9700 give time 300 and end time 9700. Other roles use now. The cast
		// means the own role must be a RoleActor.
		final long value = System.currentTimeMillis();
		final long time = currentScene.isMyRole(id) ? value - ((RoleActor) this).getLastAttackTime() : 0L;
		skills[currentSkillIdx].setEndTime(value - time);
		onSkillCast();
		if (owner != null && owner.body != null && owner.body.indexOf("_n") >= 0 && currentSkillIdx == 0) {
			Logger.debug("YMCZ", "using ymcz");
			Logger.debug("YMCZ", "setSkillIdxEndAttack");
		}
	}

	/**
	 * Does nothing until animating is set; then it rewinds the current slot of every layer so the
	 * next use starts at frame 0, returns to sub-state 0 and clears animating. Loaded hair, cloth
	 * and wing layers are reset without a slot check, so each needs the current slot filled.
	 */
	private void handleFinishAttack() {
		if (animating) {
			idleAnims[animState].reset();
			if (weaponAnims != null && weaponAnims[animState] != null) {
				weaponAnims[animState].reset();
			}
			if (hairAnims != null) {
				hairAnims[animState].reset();
			}
			if (clothAnims != null) {
				clothAnims[animState].reset();
			}
			if (wingAnims != null) {
				wingAnims[animState].reset();
			}
			setSubDirection((byte) 0);
			setAnimating(false);
		}
	}

	/**
	 * Turns a move request into sub-state 1 once; for owner type 0 the looping move sound starts
	 * only in game mode 5 or for the own role.
	 */
	private void handleMoveOnce() {
		if (moveFlag) {
			moveState = 0;
			setSubDirection((byte) 1);
			if (owner.type == 0) {
				if (GameController.getInstance().gameMode == 5) {
					moveAnimId = AppState.soundManager.playLoop("yidong");
				} else if (currentScene.isMyRole(id)) {
					moveAnimId = AppState.soundManager.playLoop("yidong");
				}
			}
			setMoveFlag(false);
		}
	}

	/**
	 * A dead role only gets animating set, which handleStateDefault turns into a revive once it
	 * lies in sub-state 4; a living one loses all statuses and fight state and returns to
	 * sub-state 0 at once.
	 */
	public void stopAction() {
		if (isDead()) {
			setAnimating(true);
		} else {
			resetStatus();
			resetState((byte) 0);
		}
	}

	/**
	 * Clears the dead status, rewinds slot 3 of every layer, drops every pending request and sets
	 * invincible before switching to subState; resetState(0) is how a lying role gets back up.
	 * idleAnims must be non-null here.
	 */
	public void resetState(byte subState) {
		removeExStatus(ExStatusType.dead);
		if (idleAnims.length > 1) {
			if (idleAnims != null && idleAnims[3] != null) {
				idleAnims[3].reset();
			}
			if (weaponAnims != null && weaponAnims[3] != null) {
				weaponAnims[3].reset();
			}
			if (hairAnims != null && hairAnims[3] != null) {
				hairAnims[3].reset();
			}
			if (clothAnims != null && clothAnims[3] != null) {
				clothAnims[3].reset();
			}
			if (wingAnims != null && wingAnims[3] != null) {
				wingAnims[3].reset();
			}
		}
		setDying(false);
		setSkillFlag(false);
		setAiFlag2(false);
		setMoveFlag(false);
		setAnimating(false);
		pendingRetarget = false;
		invincible = true;
		setSubDirection(subState);
	}

	/**
	 * clearAllStatus empties effectList at once and disposes the images, whereas resetAllState,
	 * used by startRest, goes through removeAllStatus, which only marks the status effects for
	 * removal and keeps the rest, such as one-shot numbers.
	 */
	public void resetStatus() {
		clearAllStatus();
		resetFightState();
	}

	private void resetAllState() {
		removeAllStatus();
		resetFightState();
	}

	/**
	 * Shared tail of both resets: forgets the target, resets each skill slot's state, clears
	 * queued and current bumps and any pending jump, restores normal animation speed, leaves the
	 * controller's roleWatcher and zeroes the combat counters. Skill indices are cleared only
	 * during auto fight and only for roles other than the own one.
	 */
	private void resetFightState() {
		pendingRetarget = false;
		retargetCounter = 0;
		setTargetId(Long.MAX_VALUE);
		final GameController controller = GameController.getInstance();
		if (skills != null) {
			for (int i = 0; i < skills.length; i++) {
				final SkillState state = skills[i];
				if (state != null) {
					state.reset();
				}
			}
		}
		if (controller.isAutoFighting() && !currentScene.isMyRole(id)) {
			setCurrentSkillIdx((byte) -1);
			setCurrentTargetSkillIdx((byte) -1);
		}
		pendingBumps.clear();
		pendingJump = null;
		currentBump = null;
		setAnimSpeedScale(1.0F);
		controller.roleWatcher.remove(this);
		resetCombatCounters();
	}

	/**
	 * All four read currentBump and are false when no bump is active; getDrawDirection flips the
	 * facing for three of them.
	 */
	public boolean isBumpAttacker() {
		return currentBump == null ? false : currentBump.isTarget(id);
	}

	public boolean isBumpVictim() {
		return currentBump == null ? false : currentBump.isOtherTarget(id);
	}

	public boolean isCharging() {
		return currentBump == null ? false : currentBump.isStateThree();
	}

	public boolean isKnockedBack() {
		return currentBump == null ? false : currentBump.isStateFour();
	}

	/**
	 * Starts at most one bump at a time, from the head of pendingBumps. A record where
	 * isOtherTarget holds for this role waits until the record's targetId role is within one tile
	 * on both axes, or has left the scene; any other record starts at once. Starting stamps
	 * stateTime, shows effect 78 while charging and walks the role toward startX, startY.
	 */
	private void updateBump() {
		if (currentBump == null && !pendingBumps.isEmpty()) {
			final StateRecord record = (StateRecord) pendingBumps.get(0);
			if (record.isOtherTarget(id)) {
				// A victim waits until the attacker is next to it
				final Role other = currentScene.getRoleById(record.targetId);
				if (other == null) {
					currentBump = record;
				} else if (Math.abs(other.getX() - getX()) <= 1 && Math.abs(other.getY() - getY()) <= 1) {
					currentBump = record;
				}
			} else {
				currentBump = record;
			}
			if (currentBump != null) {
				pendingBumps.remove(0);
				currentBump.stateTime = System.currentTimeMillis();
				if (isCharging()) {
					addEffect((byte) 78);
				}
				GameUtils.moveRoleToTarget(this, currentBump.startX, currentBump.startY);
				Logger.debug("YMCZ",
						"x=" + (int) getX() + ",y=" + (int) getY() + ",bumpX=" + (int) currentBump.startX + ",bumpY=" + (int) currentBump.startY);
			}
		}
		// The bump ends when the role stands on the start tile while invincible, or when the
		// record expires.
		if (currentBump != null && (getX() == currentBump.startX && getY() == currentBump.startY && invincible || currentBump.isExpired())) {
			if (isCharging()) {
				removeEffectByType((byte) 78);
			}
			// Runs while currentBump is still set, so the flipped draw direction becomes the
			// stored one: a role facing 2 and knocked back ends facing 6.
			setDirection(getDrawDirection());
			currentBump = null;
		}
	}

	private void removeBumpEffect() {
		removeEffectByType((byte) 78);
	}

	public void resetHitTimeout() {
		hitTimeout = -1;
	}

	/**
	 * Both test only for the key; an expired status counts until updateStatusTicks removes it.
	 */
	public boolean hasPoisonGrey() {
		return statusMap.get(ExStatusType.poisoning_grey) != null;
	}

	public boolean hasPoisonYellow() {
		return statusMap.get(ExStatusType.poisoning_yellow) != null;
	}

	/**
	 * Only typeId 3 roles can be in a safe zone, and they must be PlayerRole instances for the
	 * cast.
	 */
	public boolean isInSafeZone() {
		return typeId == 3 && ((PlayerRole) this).isInSafeZone();
	}

	/**
	 * Marks each status's effect for removal and empties statusMap; other effects stay listed. The
	 * bump effect 78 and the hit timeout are dropped too.
	 */
	public void removeAllStatus() {
		if (statusMap != null) {
			final Iterator iterator = statusMap.values().iterator();
			while (iterator.hasNext()) {
				removeEffectByType(((ExStatus) iterator.next()).getType().byteValue());
				iterator.remove();
			}
		}
		removeBumpEffect();
		resetHitTimeout();
	}

	/**
	 * Unlike removeAllStatus, removes every effect now, one-shot numbers included, and disposes
	 * their images.
	 */
	public void clearAllStatus() {
		clearEffects();
		if (statusMap != null) {
			statusMap.clear();
		}
		removeBumpEffect();
		resetHitTimeout();
	}

	/**
	 * Disposes the images directly instead of handing entries back through the scene's
	 * recycleEffect as updateAnims does.
	 */
	private void clearEffects() {
		while (effectList.size() > 0) {
			final Cooldown c = (Cooldown) effectList.get(0);
			if (c.image != null) {
				c.image.dispose();
				c.image = null;
			}
			effectList.remove(0);
		}
	}

	protected void updateFrame2() {
	}

	/**
	 * Maps sub-state to slot: 0 to slot 0, 1 to slot 1, 3 and 4 to slot 2, 5 to slot 4. In
	 * sub-state 2 a monster, a skill BinDataManager lists as passive or a role without idle slot 4
	 * uses slot 3, others slot 4; the skill id YeManChongZhuang keeps slot 0, and with no current
	 * skill the slot stays. Loop modes are reapplied only on a change.
	 */
	protected void updateAnimState() {
		byte state = 0;
		final byte current = animState;
		switch (getSubDirection()) {
			case 0:
				break;
			case 1:
				state = 1;
				break;
			case 2: {
				if (currentSkillIdx == -1) {
					state = current;
					break;
				}
				final String skillId = skills[currentSkillIdx].skill.getId();
				if (!skillId.equals("YeManChongZhuang")) {
					if (isMonster() || BinDataManager.getInstance().isSkillPassive(skillId) || idleAnims[4] == null) {
						state = 3;
					} else {
						state = 4;
					}
				}
				break;
			}
			case 3:
			case 4:
				state = 2;
				break;
			case 5:
				state = 4;
				break;
			default:
				state = current;
				break;
		}
		if (state != animState) {
			animState = state;
			applyAnimLoopMode();
		}
	}

	/**
	 * Slots 0 and 1 loop; slots 2 to 4 play once with ping-pong set, so isCastReady takes its 800
	 * ms path for them. Slot 2 also measures its last frame for the shadow. Any exception, such as
	 * a layer with an empty slot, ends the method quietly, leaving the remaining layers as they
	 * were.
	 */
	public void applyAnimLoopMode() {
		try {
			if (animState != 2 && animState != 3 && animState != 4) {
				if (idleAnims[animState] != null) {
					idleAnims[animState].setLoop(true);
					idleAnims[animState].setPingPong(false);
				}
				if (weaponAnims != null) {
					weaponAnims[animState].setLoop(true);
					weaponAnims[animState].setPingPong(false);
				}
				if (hairAnims != null) {
					hairAnims[animState].setLoop(true);
					hairAnims[animState].setPingPong(false);
				}
				if (clothAnims != null) {
					clothAnims[animState].setLoop(true);
					clothAnims[animState].setPingPong(false);
				}
				if (wingAnims != null) {
					wingAnims[animState].setLoop(true);
					wingAnims[animState].setPingPong(false);
				}
			} else {
				if (idleAnims[animState] != null) {
					idleAnims[animState].setLoop(false);
					idleAnims[animState].setPingPong(true);
				}
				if (weaponAnims != null && weaponAnims[animState] != null) {
					weaponAnims[animState].setLoop(false);
					weaponAnims[animState].setPingPong(true);
				}
				if (hairAnims != null) {
					hairAnims[animState].setLoop(false);
					hairAnims[animState].setPingPong(true);
				}
				if (clothAnims != null) {
					clothAnims[animState].setLoop(false);
					clothAnims[animState].setPingPong(true);
				}
				if (wingAnims != null) {
					wingAnims[animState].setLoop(false);
					wingAnims[animState].setPingPong(true);
				}
				if (animState == 2) {
					measureFrame(direction);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every layer's current slot gets the draw direction as its sequence and advances one frame;
	 * actionId takes the same direction. A finished skillAnim is disposed here.
	 */
	protected void updateAnims() {
		final byte dir = getDrawDirection();
		actionId = dir;
		if (idleAnims[animState] != null) {
			idleAnims[animState].setSequence(dir);
			idleAnims[animState].update();
			idleAnims[animState].nextFrame();
		}
		if (defaultAnims[animState] != null) {
			defaultAnims[animState].setSequence(dir);
			defaultAnims[animState].update();
			defaultAnims[animState].nextFrame();
		}
		if (weaponAnims != null && weaponAnims[animState] != null) {
			weaponAnims[animState].setSequence(dir);
			weaponAnims[animState].update();
			weaponAnims[animState].nextFrame();
		}
		if (hairAnims != null) {
			hairAnims[animState].setSequence(dir);
			hairAnims[animState].update();
			hairAnims[animState].nextFrame();
		}
		if (clothAnims != null) {
			clothAnims[animState].setSequence(dir);
			clothAnims[animState].update();
			clothAnims[animState].nextFrame();
		}
		if (wingAnims != null) {
			wingAnims[animState].setSequence(dir);
			wingAnims[animState].update();
			wingAnims[animState].nextFrame();
		}
		if (skillAnim != null) {
			if (skillAnim.isFinished()) {
				skillAnim.dispose();
				skillAnim = null;
			} else {
				skillAnim.update();
				skillAnim.nextFrame();
			}
		}
		try {
			// After a removal i steps back so the next entry is not skipped. Kind -128 entries are
			// removed, their image disposed only when the scene's recycleEffect returns true;
			// other negative kinds are one-shots marked -128 once their sprite finishes;
			// non-negative kinds keep playing until something marks them. Images advance only
			// while c.isFinished() holds, and a throw skips the rest of this frame's effects.
			for (int i = 0; i < effectList.size(); i++) {
				final Cooldown c = (Cooldown) effectList.get(i);
				if (c.kind == -128) {
					effectList.remove(i);
					if (currentScene.recycleEffect(c) && c.image != null) {
						c.image.dispose();
						c.image = null;
					}
					i--;
				} else if (c.kind < 0) {
					if (c.image.isFinished()) {
						c.kind = -128;
					} else if (c.isFinished()) {
						c.image.update();
						c.image.nextFrame();
					}
				} else {
					// The hit effect ends once its timeout has passed
					if (c.kind == 70 && System.currentTimeMillis() - lastTimeStamp > hitTimeout) {
						c.kind = -128;
						resetHitTimeout();
						addEffect((byte) -71);
					}
					if (c.isFinished()) {
						c.image.update();
						c.image.nextFrame();
					}
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Directions run 0 to 7, so adding 4 modulo 8 turns half way round: 6 becomes 10 % 8 = 2.
	 */
	private byte getDrawDirection() {
		int dir = this.direction;
		// Bumped roles face the opposite way
		if (isKnockedBack() || isCharging() || isBumpVictim()) {
			dir += 4;
			dir = (byte) (dir % 8);
		}
		return (byte) dir;
	}

	/**
	 * Runs after the sub-state handler each frame, so a stop requested during a walk waits until
	 * the last queued action is consumed.
	 */
	private void checkIdleRemove() {
		if (pendingActions.isEmpty() && pendingStop) {
			resetStatus();
			resetState((byte) 0);
			aiFlag = true;
			pendingStop = false;
		}
	}

	/**
	 * Entered from handleStateMove when dying is set. It zeroes hp, plays a daodi sound chosen by
	 * owner type, clears statuses and fight state, and switches to sub-state 3 stamped with the
	 * current time. With a state, the own role also reports its capacity values and tile through
	 * sendPlayerStats. It returns true in every case.
	 */
	protected boolean startRest() {
		owner.setHp(0);
		if (owner.type == 0) {
			// A zero gender selects daodi_n, the same _n suffix the luomo folders use.
			if (GameUtils.isZero((int) owner.roleBase.gender)) {
				AppState.soundManager.playOnce("daodi_n");
			} else {
				AppState.soundManager.playOnce("daodi");
			}
		} else if (owner.type == 3) {
			AppState.soundManager.playOnce("daodi");
		} else if (owner.type == 1) {
			// Type 1 owners look up a sound list by figure and play its second entry; a figure
			// without a list stays silent.
			final String[] array = (String[]) BinDataManager.getInstance().sounds.get(owner.roleBase.figure);
			if (array != null) {
				AppState.soundManager.playOnce(array[1]);
			}
		}

		resetAllState();
		stateStartTime = System.currentTimeMillis();
		setSubDirection((byte) 3);
		if (StateManager.getInstance().hasState() && currentScene.isMyRole(id)) {
			PacketSender.sendPlayerStats(id, getHpCapacity(), getHpAtLevel(), getX(), getY(), (short) 0);
		}

		return true;
	}

	/**
	 * Self or area scopes store the caster's tile in the skill's minRange and maxRange; a
	 * direct-selection skill stores its target's tile only when both are 0, and other scopes then
	 * turn toward any stored tile except (0, 0), which counts as unset. It stamps lastCastTime for
	 * isCastReady, enters sub-state 2 and returns false only when no skill is selected.
	 */
	protected boolean startSkill() {
		boolean flag = false;
		if (currentSkillIdx != -1) {
			final byte scope = getTargetScope2(currentSkillIdx);

			if (ConfigurableSkill.isSelfOrAround(scope)) {
				skills[currentSkillIdx].skill.minRange = getX();
				skills[currentSkillIdx].skill.maxRange = getY();
			} else {
				if (ConfigurableSkill.isDirectSelection(scope)) {
					final Role target = getTargetRole();
					if (target != null && skills[currentSkillIdx].skill.minRange == 0 && skills[currentSkillIdx].skill.maxRange == 0) {
						skills[currentSkillIdx].skill.minRange = target.getX();
						skills[currentSkillIdx].skill.maxRange = target.getY();
					}
				}
				if (skills[currentSkillIdx].skill.minRange != 0 || skills[currentSkillIdx].skill.maxRange != 0) {
					final float min = Level.tileToPixelX(skills[currentSkillIdx].skill.minRange);
					final float max = Level.tileToPixelY(skills[currentSkillIdx].skill.maxRange);
					setDirection(GameUtils.getDirection(posX, posY, min, max, GameUtils.dirAnglesUpper));
				}
			}

			final String name = skills[currentSkillIdx].skill.getId();

			// Only skills BinDataManager flags get a skill sprite, loaded synchronously and
			// replacing any skillAnim still set; its sound plays unless the skill is PuTongGongJi.
			if (BinDataManager.getInstance().isSkillFlagged(name)) {
				final String shape = skills[currentSkillIdx].skill.getLowerName();
				final String fileName = AppState.skillPath + shape + ".anm";
				skillAnim = new SpritePlayer(AppConfig.getResCache().load(fileName));
				skillAnim.setLoop(false);
				skillAnim.setPingPong(true);
				// A sprite with a single sequence uses sequence 0 for every direction.
				if (skillAnim.getSprite().getSequenceCount() > 1) {
					skillAnim.setSequence(direction);
				} else {
					skillAnim.setSequence(0);
				}

				if (!isPassiveSkillActive()) {
					final String value = (String) BinDataManager.getInstance().soundPaths.get(name);
					if (value != null) {
						AppState.soundManager.playOnce(value);
					}
				}

				if (shape.equals("gongshajianfa")) {
					skillAnim.getSprite().setBlendMode(8448, 1, 1);
				}
			}
			lastCastTime = System.currentTimeMillis();
			setSubDirection((byte) 2);
			skills[currentSkillIdx].setStopped(true);
			flag = true;
		}
		return flag;
	}

	public boolean isFirstSlot(int slot) {
		return slot == 0;
	}

	/**
	 * True only while the current skill's id is PuTongGongJi; -1 or an index past the slots gives
	 * false.
	 */
	public boolean isPassiveSkillActive() {
		return currentSkillIdx != -1 && currentSkillIdx < skills.length ? isNormalAttack(skills[currentSkillIdx].skill.getId()) : false;
	}

	public boolean isNormalAttack(String skillId) {
		return "PuTongGongJi".equals(skillId);
	}

	public boolean isCurrentSkillId(String skillId) {
		return currentSkillIdx != -1 && currentSkillIdx < skills.length ? skillId.equals(skills[currentSkillIdx].skill.getId()) : false;
	}

	public boolean isPassiveSkill(ConfigurableSkill skill) {
		return skill != null && skill.getUseModel() == SkillUseModelType.passive;
	}

	@Override
	public void draw(Graphics g, int ox, int oy) {
	}

	/**
	 * Drawn at twice the sprite's size at the given offset.
	 */
	protected void drawSkillEffect(Graphics g, int ox, int oy) {
		if (skillAnim != null) {
			final AffineTransform at = GameUtils.getScaleTransform(2.0F, 2.0F);
			skillAnim.draw(g, ox, oy, at);
		}
	}

	/**
	 * Only non-null, unlocked slots count. With a state it returns the first one already holding a
	 * skill of that id, compared ignoring case; without one it overwrites the first such slot with
	 * a fresh category-1 skill. Either way the slot becomes currentTargetSkillIdx; null means no
	 * slot fitted.
	 */
	public ConfigurableSkill addSkillToSlot(String id, byte skillType, byte targetScope, OutputFilter filter) {
		ConfigurableSkill skill = null;

		for (byte i = 0; i < 11; i++) {
			if (skills[i] != null && !skills[i].isLocked()) {
				if (StateManager.getInstance().hasState()) {
					if (skills[i].skill == null || !skills[i].skill.getId().equalsIgnoreCase(id)) {
						continue;
					}
				} else {
					skills[i].skill = createSkill(id, (byte) 1, skillType, targetScope, filter);
				}
				skill = skills[i].skill;
				setCurrentTargetSkillIdx(i);
				return skill;
			}
		}

		return skill;
	}

	/**
	 * An unknown skillType byte falls back to physics; every skill made here is a direct attack of
	 * the active_release model.
	 */
	public ConfigurableSkill createSkill(String id, byte category, byte skillType, byte targetScope, OutputFilter filter) {
		SkillType t;
		try {
			t = SkillType.valueOfByte(skillType);
		} catch (Throwable e) {
			t = SkillType.physics;
		}

		final SkillEffectType e = SkillEffectType.direct_attack;
		final SkillUseModelType m = SkillUseModelType.active_release;
		final ConfigurableSkill skill = new ConfigurableSkill(id, category, t, TargetScopeType.valueOfByte(targetScope), e, m, filter);
		skill.setSkillEffect(skill.createEffect(e, id));

		return skill;
	}

	/**
	 * Scales the shadow to the frame width, never below 1: with a 64-pixel shadow a 96-pixel frame
	 * gives 1.5 and a 40-pixel frame 1.0. shadowImage must be loaded, as enterLevel does.
	 */
	protected void setFrameScaleA(float srcValue) {
		final int size = shadowImage.getWidth();
		if (srcValue < size) {
			this.frameScaleA = 1.0F;
		} else {
			this.frameScaleA = srcValue / size;
		}
	}

	protected void setFrameScaleB(float srcValue) {
		final int size = shadowImage.getWidth();
		if (srcValue < size) {
			this.frameScaleB = 1.0F;
		} else {
			this.frameScaleB = srcValue / size;
		}
	}

	/**
	 * Measures frame 0 of sequence 0 of the given slot, preferring the idle layer over the default
	 * one; visibleRect is read as x0, y0, x1, y1, so index 2 minus index 0 is the width.
	 */
	protected void measureFrameWidth(final byte state) {
		if (idleAnims[state] == null) {
			defaultAnims[state].getSprite().getFrameBounds(0, 0, null, visibleRect);
		} else {
			idleAnims[state].getSprite().getFrameBounds(0, 0, null, visibleRect);
		}
		setFrameScaleA(visibleRect[2] - visibleRect[0]);
	}

	/**
	 * Uses the given sequence's last frame; the centre is the midpoint of x0 and x1 and of y0 and
	 * y1 in integer division: bounds -20, -90, 40, 0 give centre 10, -45.
	 */
	protected void measureFrame(final byte sequence) {
		Sprite sprite;
		if (idleAnims[2] == null) {
			sprite = defaultAnims[2].getSprite();
		} else {
			sprite = idleAnims[2].getSprite();
		}
		// Bounds of the last frame of the falling animation
		sprite.getFrameBounds(sequence, sprite.getFrameCount(sequence) - 1, null, visibleRect);
		setFrameScaleB(visibleRect[2] - visibleRect[0]);
		centerX = (int) (visibleRect[0] + visibleRect[2]) / 2;
		centerY = (int) (visibleRect[1] + visibleRect[3]) / 2;
	}

	/**
	 * The condition reduces to animsReady or animState != 2, so the shadow is hidden only while
	 * layers are still loading and slot 2 plays. Sub-states 4 and 5 put it at the fall frame's
	 * centre with scale B, the others at the origin with scale A.
	 */
	@Override
	public void drawUnder(Graphics g, int ox, int oy) {
		if (animsReady || !animsReady && animState != 2) {
			if (getSubDirection() > 3) {
				final AffineTransform at2 = GameUtils.getTransform(this.shadowImage, frameScaleB, frameScaleB, centerX + ox, centerY + oy, true);
				g.drawImageTransformed(this.shadowImage, GameController.getInstance().clipRect, at2);
			} else {
				final AffineTransform at2 = GameUtils.getTransform(this.shadowImage, frameScaleA, frameScaleA, ox, oy, true);
				g.drawImageTransformed(this.shadowImage, GameController.getInstance().clipRect, at2);
			}
		}
	}

	/**
	 * Heal numbers rise by half the frame's bottom edge, while the other show*Text methods use
	 * half its height; showBlueText also delays its number by 300 ms.
	 */
	public void showHealText(final int heal) {
		getAnimData().getFrameBounds(0, 0, null, visibleRect);
		this.addTextEffect(heal, currentScene.greenNumberImage, (int) visibleRect[3] / 2, 0);
	}

	public void showSpecialText(final int extraHealth) {
		getAnimData().getFrameBounds(0, 0, null, visibleRect);
		this.addTextEffect(extraHealth, currentScene.orangeNumberImage, (int) (visibleRect[3] - visibleRect[1]) / 2, 0);
	}

	public void showBlueText(final int mp) {
		getAnimData().getFrameBounds(0, 0, null, visibleRect);
		this.addTextEffect(mp, currentScene.blueNumberImage, (int) (visibleRect[3] - visibleRect[1]) / 2, 300);
	}

	public void showRedText(final int mp) {
		getAnimData().getFrameBounds(0, 0, null, visibleRect);
		this.addTextEffect(mp, currentScene.redNumberImage, (int) (visibleRect[3] - visibleRect[1]) / 2, 0);
	}

	/**
	 * Builds a one-shot kind -74 digit sprite shifted up by offset and delayed by escape ms;
	 * updateAnims removes it once it finishes.
	 */
	private void addHurtEffect(final int hurt, final String url, final int offset, final int escape) {
		final Cooldown c = currentScene.obtainEffect((byte) -74);
		c.x = 0;
		c.y = -offset;
		c.image = DamageNumberCache.buildDigitEffect(hurt, url);
		c.image.setLoop(false);
		c.image.setPingPong(true);
		c.start(escape);
		this.effectList.add(c);
	}

	/**
	 * Shown only when the target is level 15 or more, the target id is not positive, or the
	 * attacker's roleBase.roleId is not positive, much like the gate in acceptTrick; both ids must
	 * resolve to Roles, since the casts run first. rollMagic 1 picks shuzi_baoji digits, anything
	 * else shuzi_pugong.
	 */
	public void showHitText(final int hurt, final int rollMagic, final String weaponShape, final long attackRoleId, final long targetRoleId) {
		if (((Role) currentScene.getActorById(targetRoleId)).getLevel() >= 15 || targetRoleId <= 0L || ((Role) currentScene.getActorById(attackRoleId)).owner.roleBase.roleId <= 0L) {
			final String resource;
			if (rollMagic == 1) {
				resource = "shuzi_baoji";
			} else {
				resource = "shuzi_pugong";
			}

			if (getAnimData() != null) {
				getAnimData().getFrameBounds(0, 0, null, visibleRect);
				final boolean playerOwn = currentScene.isMyRole(attackRoleId) || currentScene.isMyRole(targetRoleId);
				int time = 0;
				// Numbers caused by others are shown with a delay
				if (!currentScene.isMyRole(attackRoleId)) {
					time = 800;
				}
				final int offset = (int) (visibleRect[3] - visibleRect[1]) >> 1;
				// Who sees which number: the own role as target gets red pool text, plus a
				// pk_attacked toast when a player hit it outside game mode 5; with the own role on
				// either side, digits; the own pet as target, red text; the own pet as attacker,
				// digits; any other pair gets only the hit sprite below.
				if (currentScene.isMyRole(id)) {
					currentScene.updateLowHpState();
					this.addTextEffect(-hurt, currentScene.redNumberImage, offset, time);
					final Role role = currentScene.getRoleById(attackRoleId);
					if (role != null && role.isPlayer() && GameController.getInstance().gameMode != 5) {
						final ToastMessage msg = new ToastMessage(R.string.pk_attacked);
						msg.setColor(0xFFFF0000);
						GameUtils.addMessage(msg);
					}
				} else if (playerOwn) {
					this.addHurtEffect(hurt, resource, offset, time);
				} else if (currentScene.playerRole.hasMercenary(id)) {
					this.addTextEffect(-hurt, currentScene.redNumberImage, offset, time);
				} else if (currentScene.playerRole.hasMercenary(attackRoleId)) {
					this.addHurtEffect(hurt, resource, offset, time);
				}

				// Caps the hit sprites: with five or more kind -68 entries listed the method
				// returns, with four a fifth is added. Kind -79 fire sprites are not counted.
				int count = 0;
				for (Cooldown cd : (ArrayList<Cooldown>) this.effectList) {
					if (cd.kind == -68) {
						if (count <= 3) {
							count++;
						} else {
							return;
						}
					}
				}

				final String effect = BinDataManager.getInstance().getHurtEffect(weaponShape);
				final SpritePlayer p = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath + effect));
				p.setLoop(false);
				p.setPingPong(true);

				if (effect.equals("hurt_effect_sword.anm")) {
					final int size = p.getSprite().getSequenceCount();
					p.setSequence(AppConfig.getRandom().nextInt(size));
				}

				Cooldown c;
				if (effect.equals("hurt_effect_fire.anm")) {
					c = currentScene.obtainEffect((byte) -79);
				} else {
					c = currentScene.obtainEffect((byte) -68);
				}
				// Jitter of -16 to 15 pixels on each axis around the number's height.
				final int ox = AppConfig.getRandom().nextInt(32);
				final int oy = AppConfig.getRandom().nextInt(32);
				c.x = ox - 16;
				c.y = -offset + oy - 16;
				c.start(time);
				c.image = p;
				this.effectList.add(c);
			}
		}
	}

	private void addTextEffect(final int exp, final Image image, final int offsetY, final int delay) {
		getAiController().spawn(exp, image, offsetY, delay);
	}

	/**
	 * The ungated, undelayed form of showHitText that acceptTrick uses: a hurt of 0 shows nothing,
	 * the own role gets red pool text, any other role digits, followed by the same capped hit
	 * sprite.
	 */
	public void showDamageText(final int hurt, final int rollMagic, final String weaponShape) {
		if (hurt != 0) {
			final String resource = rollMagic == 1 ? "shuzi_baoji" : "shuzi_pugong";

			getAnimData().getFrameBounds(0, 0, null, visibleRect);
			final int offset = (int) (visibleRect[3] - visibleRect[1]) >> 1;
			if (currentScene.isMyRole(id)) {
				currentScene.updateLowHpState();
				this.addTextEffect(-hurt, currentScene.redNumberImage, offset, 0);
			} else {
				this.addHurtEffect(hurt, resource, offset, 0);
			}

			int count = 0;
			for (Cooldown cd : (ArrayList<Cooldown>) this.effectList) {
				if (cd.kind == -68) {
					if (count <= 3) {
						count++;
					} else {
						return;
					}
				}
			}

			final String effect = BinDataManager.getInstance().getHurtEffect(weaponShape);
			final SpritePlayer p = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath + effect));
			p.setLoop(false);
			p.setPingPong(true);

			if (effect.equals("hurt_effect_sword.anm")) {
				final int size = p.getSprite().getSequenceCount();
				p.setSequence(AppConfig.getRandom().nextInt(size));
			}

			Cooldown c;
			if (effect.equals("hurt_effect_fire.anm")) {
				c = currentScene.obtainEffect((byte) -79);
			} else {
				c = currentScene.obtainEffect((byte) -68);
			}
			final int ox = AppConfig.getRandom().nextInt(32);
			final int oy = AppConfig.getRandom().nextInt(32);
			c.x = ox - 16;
			c.y = -offset + oy - 16;
			c.start(0);
			c.image = p;
			this.effectList.add(c);
		}
	}

	/**
	 * The idle slot's sprite, else the default layer's, else null; the show*Text methods call
	 * getFrameBounds on it directly, so one of the two must exist there.
	 */
	@Override
	public Sprite getAnimData() {
		return idleAnims != null && idleAnims[animState] != null ? idleAnims[animState].getSprite() : defaultAnims != null && defaultAnims[animState] != null ? defaultAnims[animState].getSprite() : null;
	}

	/**
	 * sequence is a direction 0 to 7 indexing shapeOffsets.
	 */
	public float[] getAnimFrames(byte sequence) {
		return shapeOffsets[sequence];
	}

	/**
	 * GameUtils.writeUnsignedByte is applied to every present layer with 255 * zoom (zoom 0.5
	 * gives 127). The returned value comes from the idle layer if present, else falls back through
	 * default, wing, cloth, hair and weapon, and is 0 when none exists.
	 */
	public int getStatusAlpha(float zoom) {
		final int weaponAlpha = weaponAnims != null ? GameUtils.writeUnsignedByte(weaponAnims[animState].getSprite(), (int) (255.0F * zoom)) : 0;
		final int hairAlpha = hairAnims != null ? GameUtils.writeUnsignedByte(hairAnims[animState].getSprite(), (int) (255.0F * zoom)) : weaponAlpha;
		final int clothAlpha = clothAnims != null ? GameUtils.writeUnsignedByte(clothAnims[animState].getSprite(), (int) (255.0F * zoom)) : hairAlpha;
		final int wingAlpha = wingAnims != null ? GameUtils.writeUnsignedByte(wingAnims[animState].getSprite(), (int) (255.0F * zoom)) : clothAlpha;
		final int defaultAlpha = defaultAnims != null && defaultAnims[animState] != null ? GameUtils.writeUnsignedByte(defaultAnims[animState].getSprite(), (int) (255.0F * zoom)) : wingAlpha;
		return idleAnims != null && idleAnims[animState] != null ? GameUtils.writeUnsignedByte(idleAnims[animState].getSprite(), (int) (255.0F * zoom)) : defaultAlpha;
	}

	/**
	 * Saves the layer colours before tinting, even when no poison applies, so restoreAnimColor can
	 * follow any call. Grey poison wins over yellow: it tints red and returns 0xFFFF0000, yellow
	 * tints green and returns 0xFF00FF00, neither returns -1.
	 */
	public int applyStatusColor() {
		int result = -1;

		saveAnimOriginalColor();
		if (hasPoisonGrey()) {
			result = 0xFFFF0000;
			applyTint(255, 0, 0);
		} else if (hasPoisonYellow()) {
			result = 0xFF00FF00;
			applyTint(0, 255, 0);
		}

		return result;
	}

	/**
	 * Tints the current slot of each present layer; the value returned is GameUtils.writeColor's
	 * result for the idle layer, which must exist.
	 */
	public int applyTint(int red, int green, int blue) {
		if (weaponAnims != null) {
			GameUtils.writeColor(weaponAnims[animState].getSprite(), red, green, blue);
		}
		if (hairAnims != null) {
			GameUtils.writeColor(hairAnims[animState].getSprite(), red, green, blue);
		}
		if (clothAnims != null) {
			GameUtils.writeColor(clothAnims[animState].getSprite(), red, green, blue);
		}
		if (wingAnims != null) {
			GameUtils.writeColor(wingAnims[animState].getSprite(), red, green, blue);
		}
		if (defaultAnims != null && defaultAnims[animState] != null) {
			GameUtils.writeColor(defaultAnims[animState].getSprite(), red, green, blue);
		}
		return GameUtils.writeColor(idleAnims[animState].getSprite(), red, green, blue);
	}

	/**
	 * Saves only the current animState slot, so the matching restoreAnimColor must see the same
	 * animState for the right sprites to get their colours back.
	 */
	public void saveAnimOriginalColor() {
		colorSaved = true;
		if (weaponAnims != null) {
			savedColorQ = weaponAnims[animState].getSprite().getColor();
		}
		if (hairAnims != null) {
			savedColorR = hairAnims[animState].getSprite().getColor();
		}
		if (clothAnims != null) {
			savedColorS = clothAnims[animState].getSprite().getColor();
		}
		if (wingAnims != null) {
			savedColorT = wingAnims[animState].getSprite().getColor();
		}
		if (defaultAnims != null && defaultAnims[animState] != null) {
			savedColorU = defaultAnims[animState].getSprite().getColor();
		}
		savedColorP = idleAnims[animState].getSprite().getColor();
	}

	public void restoreAnimColor() {
		if (!colorSaved) {
			Logger.error("", "必须先调用saveAnimationOriginalColor()");
		} else {
			colorSaved = false;
			if (weaponAnims != null) {
				weaponAnims[animState].getSprite().setColor(savedColorQ);
			}
			if (hairAnims != null) {
				hairAnims[animState].getSprite().setColor(savedColorR);
			}
			if (clothAnims != null) {
				clothAnims[animState].getSprite().setColor(savedColorS);
			}
			if (wingAnims != null) {
				wingAnims[animState].getSprite().setColor(savedColorT);
			}
			if (defaultAnims != null && defaultAnims[animState] != null) {
				defaultAnims[animState].getSprite().setColor(savedColorU);
			}
			idleAnims[animState].getSprite().setColor(savedColorP);
		}
	}

	/**
	 * For typeId 8, TimedRole.startTime holds the owner's id. Background loads are what
	 * updateRole's animsReady scan waits for.
	 */
	public Sprite getAnimEntry(final String fileName) {
		Sprite sprite;
		final long heroId = GameController.getInstance().hero.id;
		if (this.id == heroId) {
			// The own hero is loaded synchronously
			sprite = AppConfig.getResCache().load(fileName);
		} else {
			if (this.typeId == 8) {
				// Pets of the own hero are loaded synchronously as well
				if (((TimedRole) this).startTime == heroId) {
					sprite = AppConfig.getResCache().load(fileName);
				} else {
					sprite = AppConfig.getResCache().loadAsync(fileName);
				}
			} else {
				sprite = AppConfig.getResCache().loadAsync(fileName);
			}
		}
		return sprite;
	}

	/**
	 * Fills defaultAnims, loading synchronously. Players use player/luomo, or luomo_n when gender
	 * is zero; typeId 2 and 8 use monster/allmonster. If zhanli fails, the luomo folder under the
	 * same base is tried and stored in owner.body, so a monster falls back to monster/luomo. pao
	 * and daodi must load or the exception escapes; gongji and, for non-monsters, fashugongji may
	 * be missing. Slot 0 then sets the standing shadow scale.
	 */
	public void loadDefaultAnims() {
		String folder;
		if (typeId != 2 && typeId != 8) {
			folder = "luomo";
			if (GameUtils.isZero((int) owner.roleBase.gender)) {
				folder = "luomo" + "_n";
			}
		} else {
			folder = "allmonster";
		}

		final String base = AppState.animationPath + (typeId != 2 && typeId != 8 ? "player/" : "monster/");
		String file = base + folder;

		final ResCache cache = AppConfig.getResCache();

		try {
			defaultAnims[0] = new SpritePlayer(cache.load(file + "/zhanli.anm"));
		} catch (Throwable e) {
			String fallback = "luomo";
			if (GameUtils.isZero((int) owner.roleBase.gender)) {
				fallback = "luomo" + "_n";
			}
			owner.body = fallback;
			file = base + fallback;
			defaultAnims[0] = new SpritePlayer(cache.load(file + "/zhanli.anm"));
		}

		defaultAnims[1] = new SpritePlayer(cache.load(file + "/pao.anm"));
		defaultAnims[2] = new SpritePlayer(cache.load(file + "/daodi.anm"));

		try {
			defaultAnims[3] = new SpritePlayer(cache.load(file + "/gongji.anm"));
		} catch (Throwable e) {
		}

		if (!isMonster()) {
			try {
				defaultAnims[4] = new SpritePlayer(cache.load(file + "/fashugongji.anm"));
			} catch (Throwable e) {
			}
		}

		measureFrameWidth((byte) 0);

		for (int i = 0; i < defaultAnims.length; i++) {
			if (defaultAnims[i] != null) {
				defaultAnims[i].reset();
			}
		}
	}

	/**
	 * Swaps the idle layer to a body shape; null means luomo and a zero gender appends _n, so abc
	 * becomes abc_n. Asking for the body already loaded only rewinds it. A failed zhanli switches
	 * to the luomo folder and records it in owner.body; pao and daodi must exist, gongji and, for
	 * non-monsters, fashugongji are optional. Files go through getAnimEntry, unlike
	 * loadDefaultAnims.
	 */
	public void loadPlayerAnims(String shape) {
		if (shape == null) {
			shape = "luomo";
		}
		if (GameUtils.isZero((int) owner.roleBase.gender) && !shape.endsWith("_n")) {
			shape += "_n";
		}

		if (this.idleAnims[0] != null && owner.body != null && owner.body.equals(shape)) {
			releasePlayerAnims();
			return;
		} else {
			owner.body = shape;
			for (int i = 0; i < this.idleAnims.length; i++) {
				if (this.idleAnims[i] == null) {
					continue;
				}
				this.idleAnims[i].dispose();
				this.idleAnims[i] = null;
			}
		}

		final StringBuffer path = new StringBuffer();
		String fileName;

		path.append(AppState.animationPath);
		path.append("player/");
		path.append(shape);

		try {
			fileName = path.toString() + "/zhanli.anm";
			this.idleAnims[0] = new SpritePlayer(getAnimEntry(fileName));
		} catch (Throwable e) {
			String folder = "luomo";
			if (GameUtils.isZero((int) owner.roleBase.gender)) {
				folder = "luomo" + "_n";
			}
			owner.body = folder;
			path.setLength(0);
			path.append(AppState.animationPath);
			path.append("player/");
			path.append(folder);
			fileName = path.toString() + "/zhanli.anm";
			this.idleAnims[0] = new SpritePlayer(getAnimEntry(fileName));
		}

		fileName = path.toString() + "/pao.anm";
		this.idleAnims[1] = new SpritePlayer(getAnimEntry(fileName));

		fileName = path.toString() + "/daodi.anm";
		this.idleAnims[2] = new SpritePlayer(getAnimEntry(fileName));

		try {
			fileName = path.toString() + "/gongji.anm";
			this.idleAnims[3] = new SpritePlayer(getAnimEntry(fileName));
		} catch (Throwable e) {
		}

		if (!isMonster()) {
			try {
				fileName = path.toString() + "/fashugongji.anm";
				this.idleAnims[4] = new SpritePlayer(getAnimEntry(fileName));
			} catch (Throwable e) {
			}
		}

		measureFrameWidth((byte) 0);

		for (int i = 0; i < idleAnims.length; i++) {
			if (idleAnims[i] == null) {
				continue;
			}
			idleAnims[i].reset();
		}
	}

	/**
	 * Rewinds the idle slots without disposing them; release is what frees them.
	 */
	public void releasePlayerAnims() {
		if (idleAnims != null) {
			for (int i = 0; i < 5; i++) {
				if (idleAnims[i] == null) {
					continue;
				}
				idleAnims[i].reset();
			}
		}
	}

	/**
	 * owner.hand tracks the loaded weapon. null with a weapon loaded disposes the layer, null with
	 * none does nothing, the shape already loaded is only rewound, and anything else reloads all
	 * five slots, falling back to taomujian, recorded in owner.hand, if zhanli fails. gongji and
	 * fashugongji are optional here for every role.
	 */
	public void loadWeaponAnims(String shape) {
		if (owner.hand == null) {
			if (shape == null) {
				return;
			}
		} else {
			if (shape == null) {
				owner.hand = shape;
				releaseWeaponAnimsAll();
				return;
			} else if (owner.hand.equals(shape) && weaponAnims != null && weaponAnims[0] != null) {
				releaseWeaponAnims();
				return;
			}
		}

		owner.hand = shape;

		if (weaponAnims == null) {
			weaponAnims = new SpritePlayer[5];
		} else {
			for (int i = 0; i < this.weaponAnims.length; i++) {
				if (this.weaponAnims[i] == null) {
					continue;
				}
				this.weaponAnims[i].dispose();
				this.weaponAnims[i] = null;
			}
		}

		final StringBuffer path = new StringBuffer();
		String fileName;

		path.append(AppState.weaponPath);
		path.append(shape);

		try {
			fileName = path.toString() + "/zhanli.anm";
			this.weaponAnims[0] = new SpritePlayer(getAnimEntry(fileName));
		} catch (Throwable e) {
			// Fall back to the default weapon
			path.setLength(0);
			path.append(AppState.weaponPath);
			path.append("taomujian");
			owner.hand = "taomujian";
			fileName = path.toString() + "/zhanli.anm";
			this.weaponAnims[0] = new SpritePlayer(getAnimEntry(fileName));
		}

		fileName = path.toString() + "/pao.anm";
		this.weaponAnims[1] = new SpritePlayer(getAnimEntry(fileName));

		fileName = path.toString() + "/daodi.anm";
		this.weaponAnims[2] = new SpritePlayer(getAnimEntry(fileName));

		try {
			fileName = path.toString() + "/gongji.anm";
			this.weaponAnims[3] = new SpritePlayer(getAnimEntry(fileName));
		} catch (final Throwable e) {
		}

		try {
			fileName = path.toString() + "/fashugongji.anm";
			this.weaponAnims[4] = new SpritePlayer(getAnimEntry(fileName));
		} catch (final Throwable e) {
		}

		for (int i = 0; i < weaponAnims.length; i++) {
			if (weaponAnims[i] == null) {
				continue;
			}
			weaponAnims[i].reset();
		}
	}

	/**
	 * Rewinds only; releaseWeaponAnimsAll disposes the slots and drops the layer.
	 */
	public void releaseWeaponAnims() {
		if (weaponAnims != null) {
			for (int i = 0; i < 5; i++) {
				if (weaponAnims[i] == null) {
					continue;
				}
				weaponAnims[i].reset();
			}
		}
	}

	public void releaseWeaponAnimsAll() {
		if (weaponAnims != null) {
			for (SpritePlayer ani : weaponAnims) {
				if (ani != null) {
					ani.dispose();
				}
			}
			weaponAnims = null;
		}
	}

	/**
	 * A null name picks man_hair01 for gender 1 and girl_hair01 otherwise. All five files must
	 * load with no fallback, and a failure escapes after the old slots were already disposed.
	 */
	public void loadHairAnims(String hairAnim) {
		String hair;
		if (hairAnim == null) {
			if (owner.getRoleBase().getGender() == 1) {
				hair = "man_hair01";
			} else {
				hair = "girl_hair01";
			}
		} else {
			hair = hairAnim;
		}

		if (this.hairAnims == null) {
			this.hairAnims = new SpritePlayer[5];
		} else {
			for (int i = 0; i < this.hairAnims.length; i++) {
				if (this.hairAnims[i] == null) {
					continue;
				}
				this.hairAnims[i].dispose();
				this.hairAnims[i] = null;
			}
		}

		String file = AppState.animationPath;
		file += "hair/";
		file += hair;

		this.hairAnims[0] = new SpritePlayer(this.getAnimEntry(file + "/zhanli.anm"));
		this.hairAnims[1] = new SpritePlayer(this.getAnimEntry(file + "/pao.anm"));
		this.hairAnims[2] = new SpritePlayer(this.getAnimEntry(file + "/daodi.anm"));
		this.hairAnims[3] = new SpritePlayer(this.getAnimEntry(file + "/gongji.anm"));
		this.hairAnims[4] = new SpritePlayer(this.getAnimEntry(file + "/fashugongji.anm"));
		for (int i = 0; i < this.hairAnims.length; i++) {
			if (hairAnims[i] == null) {
				continue;
			}
			this.hairAnims[i].reset();
		}
	}

	/**
	 * Rewinds only; nothing here disposes the hair layer except release.
	 */
	public void releaseHairAnims() {
		if (hairAnims != null) {
			for (int i = 0; i < 5; i++) {
				if (hairAnims[i] == null) {
					continue;
				}
				hairAnims[i].reset();
			}
		}
	}

	// Glow layer drawn over the "chibang" wings
	private void loadChibangAnims(String index) {
		// The old glow layer is disposed on every call and rebuilt only for the plain shape
		// chibang; any other shape leaves wingAnims null. A failed zhanli falls back to the
		// chibang folder picked by gender.
		if (wingAnims == null) {
			wingAnims = new SpritePlayer[5];
		} else {
			for (int i = 0; i < this.wingAnims.length; i++) {
				if (this.wingAnims[i] == null) {
					continue;
				}
				this.wingAnims[i].dispose();
				this.wingAnims[i] = null;
			}
		}
		if (!index.equals("chibang")) {
			wingAnims = null;
		} else {
			boolean isMan;
			if (owner.getRoleBase().getGender() == 1) {
				isMan = true;
			} else {
				isMan = false;
			}

			final StringBuffer path = new StringBuffer();
			String fileName;

			path.append(AppState.animationPath);
			path.append("chibang/");
			path.append(isMan ? "man_" : "woman_");
			path.append("light");
			path.append("/");

			try {
				fileName = replaceGender(path.toString(), isMan);
				this.wingAnims[0] = new SpritePlayer(getAnimEntry(fileName + "zhanli.anm"));
			} catch (final Exception e) {
				e.printStackTrace();
				final String shape = owner.getRoleBase().getGender() == 0 ? "woman_" : "man_";
				fileName = replaceGender(AppState.animationPath + "chibang/" + shape + "chibang/", isMan);
				this.wingAnims[0] = new SpritePlayer(getAnimEntry(fileName + "zhanli.anm"));
			}

			this.wingAnims[1] = new SpritePlayer(getAnimEntry(fileName + "pao.anm"));
			this.wingAnims[2] = new SpritePlayer(getAnimEntry(fileName + "daodi.anm"));
			this.wingAnims[3] = new SpritePlayer(getAnimEntry(fileName + "gongji.anm"));
			this.wingAnims[4] = new SpritePlayer(getAnimEntry(fileName + "fashugongji.anm"));
			for (int i = 0; i < this.wingAnims.length; i++) {
				if (wingAnims[i] == null) {
					continue;
				}
				this.wingAnims[i].reset();
			}
		}
	}

	/**
	 * For isMan, String.replace rewrites every "man" in the path, so .../chibang/man_light/
	 * becomes .../chibang/woman_light/; otherwise the path comes back unchanged.
	 */
	private String replaceGender(String fileName, boolean isMan) {
		return isMan ? fileName.replace("man", "woman") : fileName;
	}

	/**
	 * Loads the back piece into clothAnims from the chibang folder named man_ or woman_ plus the
	 * shape, with owner.back tracking it as owner.hand does for weapons, then lets
	 * loadChibangAnims add or drop the glow layer. A 0x suffix is cut off before the path is
	 * built, so chibang0xff0000 loads chibang while owner.back keeps the full string.
	 */
	public void loadWingAnims(String shape) {
		if (owner.back == null) {
			if (shape == null) {
				return;
			}
		} else {
			if (shape == null) {
				owner.back = shape;
				releaseWingAnimsAll();
				return;
			} else if (owner.back.equals(shape) && clothAnims != null && clothAnims[0] != null) {
				releaseWingAnims();
				return;
			}
		}

		owner.back = shape;

		if (clothAnims == null) {
			clothAnims = new SpritePlayer[5];
		} else {
			for (int i = 0; i < this.clothAnims.length; i++) {
				if (this.clothAnims[i] == null) {
					continue;
				}
				this.clothAnims[i].dispose();
				this.clothAnims[i] = null;
			}
		}
		// A "0x" suffix carries the dye colour
		final String[] arry = shape.split("0x");
		if (arry.length > 1) {
			shape = arry[0];
			ColorUtil.parseColor("#" + arry[1]);
		}
		boolean isMan;
		if (owner.getRoleBase().getGender() == 1) {
			isMan = true;
		} else {
			isMan = false;
		}

		final StringBuffer path = new StringBuffer();
		String fileName;

		path.append(AppState.animationPath);
		path.append("chibang/");
		path.append(isMan ? "man_" : "woman_");
		path.append(shape);
		path.append("/");

		try {
			fileName = replaceGender(path.toString(), isMan);
			this.clothAnims[0] = new SpritePlayer(getAnimEntry(fileName + "zhanli.anm"));
		} catch (final Exception e) {
			e.printStackTrace();
			final String shapeTemp = owner.getRoleBase().getGender() == 0 ? "woman_" : "man_";
			fileName = replaceGender(AppState.animationPath + "chibang/" + shapeTemp + "chibang/", isMan);
			this.clothAnims[0] = new SpritePlayer(getAnimEntry(fileName + "zhanli.anm"));
		}

		this.clothAnims[1] = new SpritePlayer(getAnimEntry(fileName + "pao.anm"));
		this.clothAnims[2] = new SpritePlayer(getAnimEntry(fileName + "daodi.anm"));
		this.clothAnims[3] = new SpritePlayer(getAnimEntry(fileName + "gongji.anm"));
		this.clothAnims[4] = new SpritePlayer(getAnimEntry(fileName + "fashugongji.anm"));
		for (int i = 0; i < this.clothAnims.length; i++) {
			if (clothAnims[i] == null) {
				continue;
			}
			this.clothAnims[i].reset();
		}
		loadChibangAnims(shape);
	}

	/**
	 * Rewinds both back layers; releaseWingAnimsAll disposes them and expects every slot filled.
	 */
	public void releaseWingAnims() {
		if (clothAnims != null) {
			for (int i = 0; i < 5; i++) {
				if (clothAnims[i] == null) {
					continue;
				}
				clothAnims[i].reset();
			}
		}
		if (wingAnims != null) {
			for (int i = 0; i < 5; i++) {
				if (wingAnims[i] == null) {
					continue;
				}
				wingAnims[i].reset();
			}
		}
	}

	public void releaseWingAnimsAll() {
		if (clothAnims != null) {
			for (SpritePlayer ani : clothAnims) {
				ani.dispose();
			}
			clothAnims = null;
		}
		if (wingAnims != null) {
			for (SpritePlayer ani : wingAnims) {
				ani.dispose();
			}
			wingAnims = null;
		}
	}

	// The three cells in front of the role, as [y][x] pairs
	public short[][] computeCellTargets(float srcX, float srcY, float dstX, float dstY) {
		// Only the direction from the src to the dst point matters; the cells surround the role's
		// current tile, straight ahead first. A role at x 10, y 5 facing 0 gives (y 4, x 10), (4,
		// 9), (4, 11). Direction -1 clears lastPathCells and returns all zeros.
		final short[][] result = new short[3][2];
		final byte dir = GameUtils.getDirection(srcX, srcY, dstX, dstY, GameUtils.dirAnglesLower);
		final int tx = getX();
		final short ty = getY();

		switch (dir) {
			case -1:
				clearCellTargets();
				break;
			case 0: {
				final short row = (short) (ty - 1);
				result[0][1] = (short) tx;
				result[0][0] = row;
				result[1][1] = (short) (tx - 1);
				result[1][0] = row;
				result[2][1] = (short) (tx + 1);
				result[2][0] = row;
				break;
			}
			case 1: {
				final short row = (short) (ty - 1);
				final short col = (short) (tx - 1);
				result[0][1] = col;
				result[0][0] = row;
				result[1][1] = col;
				result[1][0] = ty;
				result[2][1] = (short) tx;
				result[2][0] = row;
				break;
			}
			case 2: {
				final short col = (short) (tx - 1);
				result[0][1] = col;
				result[0][0] = ty;
				result[1][1] = col;
				result[1][0] = (short) (ty + 1);
				result[2][1] = col;
				result[2][0] = (short) (ty - 1);
				break;
			}
			case 3: {
				final short row = (short) (ty + 1);
				final short col = (short) (tx - 1);
				result[0][1] = col;
				result[0][0] = row;
				result[1][1] = (short) tx;
				result[1][0] = row;
				result[2][1] = col;
				result[2][0] = ty;
				break;
			}
			case 4: {
				final short row = (short) (ty + 1);
				result[0][1] = (short) tx;
				result[0][0] = row;
				result[1][1] = (short) (tx + 1);
				result[1][0] = row;
				result[2][1] = (short) (tx - 1);
				result[2][0] = row;
				break;
			}
			case 5: {
				final short row = (short) (ty + 1);
				final short col = (short) (tx + 1);
				result[0][1] = col;
				result[0][0] = row;
				result[1][1] = col;
				result[1][0] = ty;
				result[2][1] = (short) tx;
				result[2][0] = row;
				break;
			}
			case 6: {
				final short col = (short) (tx + 1);
				result[0][1] = col;
				result[0][0] = ty;
				result[1][1] = col;
				result[1][0] = (short) (ty - 1);
				result[2][1] = col;
				result[2][0] = (short) (ty + 1);
				break;
			}
			case 7: {
				final short row = (short) (ty - 1);
				final short col = (short) (tx + 1);
				result[0][1] = col;
				result[0][0] = row;
				result[1][1] = (short) tx;
				result[1][0] = row;
				result[2][1] = col;
				result[2][0] = ty;
				break;
			}
			default:
				break;
		}

		return result;
	}

	protected void clearCellTargets() {
		lastPathCells[0][1] = -1;
		lastPathCells[0][0] = -1;
		lastPathCells[1][1] = -1;
		lastPathCells[1][0] = -1;
		lastPathCells[2][1] = -1;
		lastPathCells[2][0] = -1;
	}

	protected void beforeMove() {
	}

	/**
	 * A looping, non-ping-pong slot, such as slot 0 under YeManChongZhuang, waits for that slot to
	 * finish; slots 2 to 4, which applyAnimLoopMode sets to play once, wait more than 800 ms after
	 * lastCastTime. With no skill selected it is false.
	 */
	public boolean isCastReady() {
		boolean flag = false;
		if (currentSkillIdx != -1) {
			if (idleAnims != null && idleAnims[animState] != null && idleAnims[animState].isLoop() && !idleAnims[animState].isPingPong()) {
				flag = idleAnims[animState].isFinished();
			} else if (System.currentTimeMillis() - lastCastTime > 800L) {
				flag = true;
			}
		}

		return flag;
	}

	public boolean isAnimFinished() {
		return idleAnims[animState].isFinished();
	}

	/**
	 * renderParams.shortcuts is 1-based; a value of 0 gives index -1.
	 */
	public void removeSkill(ConfigurableSkill s) {
		final int index = s.renderParams.shortcuts - 1;
		skills[index] = null;
	}

	/**
	 * Null both with no target and when the target id is no longer in the scene.
	 */
	public Role getTargetRole() {
		return !hasTarget() ? null : currentScene.getRoleById(targetId);
	}

	public boolean hasTarget() {
		return targetId != Long.MAX_VALUE;
	}

	/**
	 * isTargetHostile and isTargetAttackable test the same typeIds 3, 2 and 8.
	 */
	public boolean isTargetHostile() {
		final SmartActor role = getTargetRole();
		return role != null && (role.typeId == 3 || role.typeId == 2 || role.typeId == 8);
	}

	/**
	 * Only lowers a positive counter to 0; the target itself stays.
	 */
	public void resetRetarget() {
		if (retargetCounter > 0) {
			retargetCounter = 0;
		}
	}

	public boolean isTargetAttackable() {
		final SmartActor role = getTargetRole();
		return role != null && (role.typeId == 3 || role.typeId == 2 || role.typeId == 8);
	}

	public boolean isTargetPlayer() {
		final SmartActor role = getTargetRole();
		return role != null && role.typeId == 3;
	}

	public boolean isTargetNpc() {
		final SmartActor role = getTargetRole();
		return role != null && role.typeId == 1;
	}

	/**
	 * Reads the slot's skill directly, so skillIdx must point to a filled slot.
	 */
	public byte getTargetScope2(int skillIdx) {
		return skills[skillIdx].skill.getTargetScopeType().byteValue();
	}

	public LinkedList getPendingActions() {
		return pendingActions;
	}

	public void setPendingActions(LinkedList pa) {
		pendingActions = pa;
	}

	public static AStarPathFinder getSharedPool() {
		return sharedPool;
	}

	/**
	 * Looks up the effect's data by kind in BinDataManager and returns quietly when the entry, its
	 * name, its path or the scene is missing.
	 */
	public void addEffect(byte kind) {
		Logger.debug("addEffect", "+++++++++++++++++++++++addEffect");
		final BinDataManager dm = BinDataManager.getInstance();
		final SceneEntry effect = dm.getStatus(kind);
		if (effect == null) {
			return;
		}
		final String shape = dm.getStatusName(effect);
		if (shape == null || currentScene == null) {
			return;
		}
		final String prefix = dm.statusPath(effect);
		if (prefix == null) {
			return;
		}

		final short ox = dm.getStatusX(effect);
		short oy = dm.getStatusY(effect);

		// Kind -75 sits above the sprite: the offset is top minus bottom, so bounds with y0 -90
		// and y1 0 give -90.
		if (kind == -75) {
			getAnimData().getFrameBounds(0, 0, null, visibleRect);
			oy = (short) (int) (visibleRect[1] - visibleRect[3]);
		}

		try {
			final Cooldown c = currentScene.obtainEffect(kind);
			c.x = ox;
			c.y = oy;

			// Negative kinds are one-shot effects, the others are unique per role
			if (kind < 0) {
				final String resource = prefix + shape + ".anm";
				final SpritePlayer p = new SpritePlayer(AppConfig.getResCache().load(resource));
				if (kind == -80) {
					p.getSprite().setBlendMode(8448, 1, 1);
				}
				p.reset();
				p.setLoop(false);
				p.setPingPong(true);
				if (kind == -65) {
					p.setSequence(getTickCount() / 4);
				} else if (kind == -64 || kind == -77) {
					p.getSprite().setBlendMode(8448, 1, 1);
				}
				c.image = p;
				this.effectList.add(c);
				return;
			}

			// A non-negative kind already listed is not added again, so repeated addEffect(78)
			// calls do not stack.
			boolean flag = false;
			for (int i = 0; i < this.effectList.size(); i++) {
				final Cooldown temp = (Cooldown) this.effectList.get(i);
				if (temp.kind == kind) {
					if (kind == 78) {
						c.image.setSequence(direction);
					}
					flag = true;
					break;
				}
			}

			if (!flag) {
				final String resource = prefix + shape + ".anm";
				c.image = new SpritePlayer(AppConfig.getResCache().load(resource));
				if (kind == 78) {
					c.image.setSequence(direction);
				} else if (kind == 70) {
					c.image.setPingPong(true);
					c.image.setLoop(false);
				}
				this.effectList.add(c);
			}
		} catch (Throwable e) {
			// Failures are logged only when ErrorLogger.enabled is set; the effect is then
			// skipped.
			if (ErrorLogger.enabled) {
				ErrorLogger.getInstance().logThrowable(e);
			}
		}
	}

	/**
	 * Without a skill output status the status runs with duration 512000 and zero values, which
	 * fix() uses for the trapped status.
	 */
	public void addExStatusBySkill(byte status, ConfigurableSkill skill) {
		double value = 0.0, valueAddition = 0.0;
		int duration = 512000;

		final ExStatusType type = valueOfStatus(status);

		OutputExStatus effect = null;
		if (skill != null && skill.getSkillEffect() != null) {
			effect = skill.getSkillEffect().getOutputExStatus();
		}

		if (effect != null) {
			duration = effect.getDuration();
			value = effect.getValue();
			valueAddition = effect.getValueAddition();
		}
		final ExStatus add = ExStatusFactory.getInstance().getExStatus(type, duration, value, valueAddition);
		add.setFighter(this);
		addExStatus(add);
	}

	/**
	 * Removes the status only; its Cooldown stays until removeEffectByType marks it, which
	 * removeExStatus also calls. An unknown code is ignored.
	 */
	public void removeExStatus2(byte status) {
		final ExStatusType type = valueOfStatus(status);
		if (type != null) {
			statusMap.remove(type);
		}
	}

	public static ExStatusType valueOfStatus(byte status) {
		return ExStatusType.valueOfByte(status);
	}

	/**
	 * Marks matches with -128 instead of removing them, so effectList's indices stay valid for any
	 * caller walking it; updateAnims drops them on its next pass.
	 */
	public void removeEffectByType(byte kind) {
		for (int index = 0; index < effectList.size(); index++) {
			final Cooldown temp = (Cooldown) effectList.get(index);
			if (temp.kind == kind) {
				temp.kind = -128;
			}
		}
	}

	public boolean isInvincible() {
		return invincible;
	}

	public void setInvincible(boolean flag) {
		invincible = flag;
	}

	/**
	 * A bump plays at double speed: scale 1.0 returns 2.0 while currentBump is set.
	 */
	public float getAnimSpeed() {
		if (currentBump != null) {
			return animSpeedScale * 2.0F;
		} else {
			return animSpeedScale;
		}
	}

	public void setAnimSpeedScale(float scale) {
		animSpeedScale = scale;
	}

	/**
	 * 0.8 plus 0.2 per queued action, capped at 2.0: no actions give 0.8, three give 1.4, six or
	 * more 2.0.
	 */
	public float getCrowdFactor() {
		return Math.min(0.8F + pendingActions.size() * 0.2F, 2.0F);
	}

	public void setCurrentSkillIdx(byte idx) {
		currentSkillIdx = idx;
	}

	public void setCurrentTargetSkillIdx(byte idx) {
		currentTargetSkillIdx = idx;
	}

	public long getTargetId() {
		return targetId;
	}

	public void setTargetId(final long id) {
		targetId = id;
	}

	@Override
	public short getType2() {
		return 2;
	}

	/**
	 * Pixel position truncated to short, unlike getX and getY, which return the tile.
	 */
	@Override
	public short getX2() {
		return (short) (int) posX;
	}

	@Override
	public short getY2() {
		return (short) (int) posY;
	}

	/**
	 * pathPoints keeps x at index 1 and y at index 0.
	 */
	public void setX(short x) {
		pathPoints[1] = x;
	}

	public void setY(short y) {
		pathPoints[0] = y;
	}

	/**
	 * True in sub-state 4, the one handleStateFire switches to.
	 */
	public boolean isAttacking() {
		return getSubDirection() == 4;
	}

	/**
	 * dying covers a role whose hp hit 0 until handleStateMove calls startRest.
	 */
	public boolean isDeadOrDisabled() {
		return isDead() || dying;
	}

	/**
	 * Packs the cast into a SkillCastInfo for the scene's skillProcessor: tileX carries the slot
	 * index, startTime the caster id and endTime the target's role id, which stays unset without a
	 * target.
	 */
	public void addSkillCastRecord(int skillIdx, Role target, short targetX, short targetY) {
		final SkillCastInfo info = new SkillCastInfo();
		info.tileX = (short) skillIdx;
		info.state = skills[skillIdx];
		info.startTime = id;
		if (target != null) {
			info.endTime = target.getRoleId();
		}
		info.targetX = targetX;
		info.targetY = targetY;
		currentScene.skillProcessor.addSkill(info);
	}

	public boolean isPositionBlocked(short tx, short ty) {
		return currentScene.isBlocked(tx, ty);
	}

	public void setDying(boolean b) {
		dying = b;
	}

	public void setSkillFlag(boolean b) {
		skillFlag = b;
	}

	public void setMoveFlag(boolean b) {
		moveFlag = b;
	}

	public void setAnimating(boolean b) {
		animating = b;
	}

	/**
	 * Returns aiFlag2, not the public aiFlag that setAiFlag writes.
	 */
	public boolean isAiFlag() {
		return aiFlag2;
	}

	public void setAiFlag2(boolean b) {
		aiFlag2 = b;
	}

	@Override
	public boolean isInvisible() {
		return statusMap.get(ExStatusType.invisible) != null;
	}

	public boolean isTrappedStatus() {
		return statusMap.get(ExStatusType.trapped) != null;
	}

	/**
	 * Sub-states 3, 4 and 5 count as dead.
	 */
	@Override
	public boolean isDead() {
		return getSubDirection() >= 3;
	}

	/**
	 * When the two differ the roll is minAttack plus a value below maxAttack - minAttack, so 10
	 * and 15 give 10 to 14.
	 */
	@Override
	public int getAttack() {
		return stats.maxAttack == stats.minAttack ? stats.minAttack : stats.minAttack + AppConfig.getRandom().nextInt(stats.maxAttack - stats.minAttack);
	}

	/**
	 * The matching effect is requested every time, and addEffect ignores repeats of non-negative
	 * kinds. A status already present is extended rather than replaced, clamped so the total stays
	 * within Integer.MAX_VALUE: at 2147483000 only 647 of an added 1000 applies. A new status runs
	 * onAdd and refreshes the bonuses only when a state exists.
	 */
	@Override
	public void addExStatus(final ExStatus status) {
		final ExStatusType type = status.getType();
		addEffect(type.byteValue());

		if (statusMap.containsKey(type)) {
			Logger.info("AAA", "已包含该特效");
			final ExStatus st = (ExStatus) statusMap.get(type);
			// Extend the running status without overflowing its duration
			final int remaining = Integer.MAX_VALUE - st.getDuration();
			if (status.getDuration() < remaining) {
				st.addDuration(status.getDuration());
			} else {
				st.addDuration(remaining);
			}
		} else {
			Logger.info("AAA", "不包含该特效，加入");
			statusMap.put(type, status);
			if (StateManager.getInstance().hasState()) {
				status.onAdd();
				applyBonusesFrom(this);
			}
		}
	}

	@Override
	public boolean isPlayer() {
		return typeId == 3;
	}

	/**
	 * The effect name is kept only when the own role is caster or target, so only then do targets
	 * show numbers. Harmful output skips the caster and removes it from the trick's target list;
	 * each other target gets pendingSkillEffect before trick.output so its acceptTrick can show
	 * the number.
	 */
	@Override
	public void doTrick(final Trick trick) {
		final Skill skill = trick.getSkill();
		final String effect = !currentScene.isMyRole(id) && !currentScene.isMyRole(trick.getTarget()) ? null : skill.getShowEffect();

		final List targets = trick.getOutputTargets();
		if (targets != null && trick.getOutputEffect() != null) {
			for (int i = 0; i < targets.size(); i++) {
				final Fighter f = (Fighter) targets.get(i);
				// Harmful effects never hit the caster itself
				if (trick.getOutputEffect().isHarmful() && f.getId() == id) {
					targets.remove(i);
					i--;
				} else {
					((Role) f).pendingSkillEffect = effect;
					trick.output(f);
				}
			}
		}
	}

	/**
	 * In game mode 5 a receiver with relation 1 is ignored. The skill in slot skillIdx must reach
	 * on both axes: distance 3 with dx 2 and dy 4 stops here, and a receiver not found in the
	 * scene skips the range check. Exceptions from the fight library are printed and dropped.
	 */
	@Override
	public void doTrick(long recv, byte kind, short tx, short ty, short skillIdx) throws RoleFightException {
		if (GameController.getInstance().gameMode != 5 || currentScene.getRelation(recv) != 1) {
			final Skill skill = skills[skillIdx].skill;
			if (skill != null) {
				final short distance = skill.getDistance();

				final Role target = (Role) currentScene.getActorById(recv);
				if (target != null) {
					final int dx = Math.abs(getX() - target.getX());
					final int dy = Math.abs(getY() - target.getY());
					if (dx > distance || dy > distance) {
						return;
					}
				}

				try {
					final Trick trick = new Trick(this, skill);
					trick.setTarget(recv);
					trick.setPosition(tx, ty);
					trick.getSkill().takeEffect(trick);
					doTrick(trick);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Casts by skill id at a role's tile: the first unlocked slot holding that id is used, its
	 * effect is computed at once and sent with sendSkillCast. Returns true whenever such a slot
	 * exists, even if the cast threw; false for an unknown target or skill.
	 */
	@Override
	public boolean doTrick(long targetId, String skillId) {
		boolean flag = false;
		final Role target = currentScene.getRoleById(targetId);
		if (target == null) {
			Logger.error("doTrick", "no target!!!");
			return flag;
		}

		ConfigurableSkill skill = null;
		for (SkillState state : skills) {
			if (state != null && state.skill != null && !state.isLocked() && state.skill.getId().equals(skillId)) {
				skill = state.skill;
				break;
			}
		}

		if (skill != null) {
			try {
				final Trick trick = new Trick(this, skill);
				trick.setTarget(targetId);
				trick.setPosition(target.getX(), target.getY());
				trick.getSkill().takeEffect(trick);
				PacketSender.sendSkillCast(this, trick.getOutputTargets(), skill, computeDamage(trick.getOutputEffect(), skillId), (short) 0, (byte) 0);
			} catch (final Exception e) {
				e.printStackTrace();
			}
			flag = true;
		}

		return flag;
	}

	/**
	 * Applies one incoming effect behind a level-15 and id gate. With a state the hit can bring hp
	 * to 0: the role becomes dying, so the next handleStateMove calls startRest, and in a battle
	 * state a non-own role is reported to the MissionTask. Without a state a negative hp becomes
	 * 1, so hp 5 and hurt 7 end at 1 but hurt 5 ends at 0, and only the own role receives
	 * statuses.
	 */
	@Override
	public void acceptTrick(FightEffect effect) {
		int hurt;
		if (owner.level >= 15 || owner.roleBase.roleId <= 0L || effect.getSource().getId() <= 0L) {
			if (StateManager.getInstance().hasState()) {
				hurt = computeDamage(effect, null);
				if (pendingSkillEffect != null) {
					showDamageText(hurt, 0, pendingSkillEffect);
					pendingSkillEffect = null;
				}
				owner.setHp(owner.hp - hurt);

				if (getHp() <= 0) {
					if (StateManager.getInstance().isBattleState() && !currentScene.isMyRole(id)) {
						((MissionTask) StateManager.getInstance().currentState).onMonsterKilled(this);
					}

					owner.setHp(0);
					setDying(true);
				}

				// Statuses and queued recovery land only while the role is not in sub-states 3 to
				// 5.
				if (!isDead() && effect.hasExStatus()) {
					final ExStatus status = ExStatusFactory.getInstance().getExStatus(effect.getExStatus().getExStatusType(), effect.getExStatus().getDuration(), effect.getExStatus().getValue(), effect.getExStatus().getValueAddition());
					status.setFighter(this);
					status.setSource(effect.getSource());

					addExStatus(status);
					if (effect.getTotalRecover() > 0) {
						recoverEffects.add(effect);
					}
				}

				effect.addOutputRecord(this, hurt, false);
			} else {
				hurt = computeDamage(effect, null);
				if (pendingSkillEffect != null) {
					showDamageText(hurt, 0, pendingSkillEffect);
					pendingSkillEffect = null;
				}

				owner.setHp(owner.hp - hurt);
				if (owner.hp < 0) {
					owner.setHp(1);
				}
				if (effect.hasExStatus() && currentScene.isMyRole(id) && !isDead()) {
					final ExStatus status = ExStatusFactory.getInstance().getExStatus(effect.getExStatus().getExStatusType(), effect.getExStatus().getDuration(), effect.getExStatus().getValue(), effect.getExStatus().getValueAddition());
					status.setFighter(this);

					addExStatus(status);
				}
			}
		}
	}

	/**
	 * A source with this role's id yields 0. Unless the effect is pure, a defence roll from
	 * getDefend or getMagicDefend is subtracted, and a result of 0 or less becomes a random 1 to
	 * 4: hurt 100 against 30 gives 70, against 120 gives 1 to 4. Each status's decreaseDamage then
	 * reduces the value in map order.
	 */
	public int computeDamage(FightEffect effect, String defence) {
		int value = 0;
		if (id != effect.getSource().getId()) {
			int hurt = effect.getHurt();
			if (hurt != 0) {
				if (!effect.isPureHurt()) {
					int defend;
					if (effect.isMagicFight()) {
						defend = getMagicDefend();
					} else {
						defend = getDefend();
					}

					if (hurt - defend > 0) {
						hurt -= defend;
					} else {
						hurt = AppConfig.getRandom().nextInt(4) + 1;
					}
				}

				final Iterator iterator = getStatusMap().values().iterator();
				value = hurt;
				while (iterator.hasNext()) {
					value = ((ExStatus) iterator.next()).decreaseDamage(value);
				}
			}
		}

		return value;
	}

	/**
	 * lastTickTime moves only when 1000 ms have passed, and lastTickTime == time holds just on the
	 * frame that moved it, so the pass runs once a second: after a tick at 5000, frames at 5400
	 * and 5800 skip and 6200 ticks.
	 */
	public void updateStatusTicks() {
		if (StateManager.getInstance().hasState()) {
			if (!statusMap.isEmpty()) {
				final long time = System.currentTimeMillis();
				if (time - lastTickTime >= 1000L) {
					lastTickTime = time;
				}
				// Expired statuses lose their effect and entry and trigger one bonus refresh; live
				// ones inflict; null entries are dropped.
				if (lastTickTime == time) {
					boolean flag = false;
					final Iterator iterator = getStatusMap().values().iterator();
					while (iterator.hasNext()) {
						final ExStatus status = (ExStatus) iterator.next();
						if (status == null) {
							iterator.remove();
							continue;
						}
						// Expired statuses are removed together with their effect
						if (status.invalid()) {
							removeEffectByType(status.getType().byteValue());
							iterator.remove();
							flag = true;
						} else {
							status.inflict();
						}
					}
					if (flag) {
						applyBonusesFrom(this);
					}
				}
			}

			// All queued effects are paced by the first one's interval. Each pass adds its once
			// value, lowers its remaining total and caps hp at getHpCapacity, showing the orange
			// number only when not capped; an effect with nothing left is dequeued. Total 300 with
			// once 100 heals three times and is removed on the fourth pass.
			if (!recoverEffects.isEmpty()) {
				final int interval = ((FightEffect) recoverEffects.get(0)).getInterval();
				final long time = System.currentTimeMillis();
				if (time - lastRecoverTick >= interval) {
					lastRecoverTick = time;
				}
				if (lastRecoverTick == time) {
					for (int i = 0; i < recoverEffects.size(); i++) {
						final FightEffect e = (FightEffect) recoverEffects.get(i);
						if (e.getTotalRecover() > 0) {
							final int once = e.getOnceRecover();
							e.setRecover(e.getTotalRecover() - once, once, e.getInterval());
							owner.setHp(owner.hp + once);
							if (owner.hp > getHpCapacity()) {
								owner.setHp(getHpCapacity());
							} else {
								showSpecialText(once);
							}
						} else {
							recoverEffects.remove(i);
							i--;
						}
					}
				}
			}
		} else {
			// Without a state statuses only expire here; they neither inflict nor change bonuses.
			final long time = System.currentTimeMillis();
			if (time - lastTickTime >= 1000L) {
				lastTickTime = time;
			}
			if (lastTickTime == time) {
				final Iterator iterator = getStatusMap().values().iterator();
				while (iterator.hasNext()) {
					final ExStatus status = (ExStatus) iterator.next();
					if (status == null) {
						iterator.remove();
						continue;
					}
					if (status.invalid()) {
						removeEffectByType(status.getType().byteValue());
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * Zeroing both tick times makes the next updateStatusTicks pass run at once.
	 */
	public void resetCombatCounters() {
		recoverEffects.clear();

		lastTickTime = 0L;
		lastRecoverTick = 0L;

		hpBonus = 0;
		maxDefendBonus = 0;
		minDefendBonus = 0;
		minMagicDefendBonus = 0;
		maxMagicDefendBonus = 0;
		hitBonus = 0;
	}

	/**
	 * Runs every status over the role's base values and keeps only the differences: with maxhp
	 * 1000 and a status lifting capacity to 1200, hpBonus becomes 200 and getHpCapacity 1200. Both
	 * defence bounds pass through status.defend and both magic bounds through magicDefend. Without
	 * a state the old bonuses stay.
	 */
	public void applyBonusesFrom(Role role) {
		if (StateManager.getInstance().hasState()) {
			int hpCapacity = role.owner.maxhp;
			int maxDefend = role.stats.getMaxDefend();
			int minDefend = role.stats.getMinDefend();
			int minMagicDefend = role.stats.getMinMagicDefend();
			int maxMagicDefend = role.stats.getMaxMagicDefend();
			int hit = role.stats.getHit();

			for (ExStatus status : (Collection<ExStatus>) role.getStatusMap().values()) {
				if (status != null) {
					hpCapacity = status.hpCapacity(hpCapacity);
					maxDefend = status.defend(maxDefend);
					minDefend = status.defend(minDefend);
					minMagicDefend = status.magicDefend(minMagicDefend);
					maxMagicDefend = status.magicDefend(maxMagicDefend);
					hit = status.hit(hit);
				}
			}

			hpBonus = hpCapacity - role.owner.maxhp;
			maxDefendBonus = maxDefend - role.stats.getMaxDefend();
			minDefendBonus = minDefend - role.stats.getMinDefend();
			minMagicDefendBonus = minMagicDefend - role.stats.getMinMagicDefend();
			maxMagicDefendBonus = maxMagicDefend - role.stats.getMaxMagicDefend();
			hitBonus = hit - role.stats.getHit();
		}
	}

	/**
	 * owner.type 3; isFriend treats any such target as a friend.
	 */
	public boolean isHousecarlFlag() {
		return owner.type == 3;
	}

	/**
	 * Same range rule as getAttack, over minDefend and maxDefend.
	 */
	@Override
	public int getDefend() {
		return stats.minDefend == stats.maxDefend ? stats.minDefend : stats.minDefend + AppConfig.getRandom().nextInt(stats.maxDefend - stats.minDefend);
	}

	public long getRoleId() {
		return id;
	}

	@Override
	public short getX() {
		return pathPoints[1];
	}

	@Override
	public short getY() {
		return pathPoints[0];
	}

	public HashMap getStatusMap() {
		return statusMap;
	}

	@Override
	public int getMp() {
		return owner.getMp();
	}

	@Override
	public int getHp() {
		return owner.getHp();
	}

	/**
	 * Returns owner.maxmp; startRest sends it next to getHpCapacity.
	 */
	public int getHpAtLevel() {
		return owner.maxmp;
	}

	@Override
	public int getHpCapacity() {
		return owner.maxhp + hpBonus;
	}

	@Override
	public int getAgile() {
		return stats.getAgile();
	}

	/**
	 * 1283 is used when stats is null or holds no positive attackSpeed.
	 */
	@Override
	public int getAttackRate() {
		return stats != null && stats.attackSpeed > 0 ? stats.attackSpeed : 1283;
	}

	@Override
	public Direction getDirection() {
		return Direction.valueOf(direction);
	}

	@Override
	public FightableRegion getFightableRegion() {
		return currentScene;
	}

	@Override
	public int getHit() {
		return stats.getHit() + hitBonus;
	}

	@Override
	public int getLevel() {
		return owner.level;
	}

	/**
	 * True when value is at most the owner's level, as with value 10 and level 12.
	 */
	public boolean isLevelAtMost(int value) {
		return value <= owner.level;
	}

	/**
	 * Chooses the range by the scene's player role kind, not by this role: kind 2 rolls the magic
	 * range, kind 3 the taoism range, any other kind gives 0. getMainProperty does the same.
	 */
	@Override
	public int getMagicAttack() {
		if (GameController.getInstance().gameScene.playerRole.getRoleKind() == 2) {
			return stats.minMagicAttack == stats.maxMagicAttack ? stats.minMagicAttack : stats.minMagicAttack + AppConfig.getRandom().nextInt(stats.maxMagicAttack - stats.minMagicAttack);
		} else if (GameController.getInstance().gameScene.playerRole.getRoleKind() == 3) {
			return stats.minTaoismAttack == stats.maxTaoismAttack ? stats.minTaoismAttack : stats.minTaoismAttack + AppConfig.getRandom().nextInt(stats.maxTaoismAttack - stats.minTaoismAttack);
		}
		return 0;
	}

	@Override
	public int getMagicDefend() {
		return stats.minMagicDefend == stats.maxMagicDefend ? stats.minMagicDefend : stats.minMagicDefend + AppConfig.getRandom().nextInt(stats.maxMagicDefend - stats.minMagicDefend);
	}

	@Override
	public int getMagicDodge() {
		return stats.magicDodge;
	}

	@Override
	public int getTaoismAttack() {
		return stats.minTaoismAttack == stats.maxTaoismAttack ? stats.minTaoismAttack : stats.minTaoismAttack + AppConfig.getRandom().nextInt(stats.maxTaoismAttack - stats.minTaoismAttack);
	}

	@Override
	public boolean isMonster() {
		return this.typeId == 2;
	}

	@Override
	public boolean isVillain() {
		return this.owner.camp == 2;
	}

	@Override
	public boolean summon(final PetType type, final int campType, final Fighter master) {
		return false;
	}

	@Override
	public boolean summon(final PetType type, final int campType, final int seconds, final int maxSummon, final short scope, final short targetNum) {
		return false;
	}

	/**
	 * Traps the role with duration 512000 and no values; unFix goes through removeExStatus2, which
	 * leaves the trapped Cooldown in effectList.
	 */
	@Override
	public void fix() {
		addExStatusBySkill(statusTrapped, null);
	}

	@Override
	public Collection getCurrStatus() {
		return statusMap.keySet();
	}

	@Override
	public long getId() {
		return this.id;
	}

	/**
	 * Shares its one-second gate with recoverMp and does nothing for a dead or dying role: hp 950
	 * plus 100 with max 1000 ends at 1000.
	 */
	@Override
	public void recoverHp(int max, int delta) {
		if (!isDeadOrDisabled() && System.currentTimeMillis() - lastRecoverTime > 1000L) {
			owner.setHp(owner.hp + delta);
			if (owner.hp > max) {
				owner.setHp(max);
			}
			lastRecoverTime = System.currentTimeMillis();
		}
	}

	@Override
	public void recoverMp(int max, int delta) {
		if (!isDeadOrDisabled() && System.currentTimeMillis() - lastRecoverTime > 1000L) {
			owner.setMp(owner.getMp() + delta);
			if (owner.getMp() > max) {
				owner.setMp(max);
			}
			lastRecoverTime = System.currentTimeMillis();
		}
	}

	@Override
	public void unFix() {
		removeExStatus2(statusTrapped);
	}

	/**
	 * Valid only for TimedRole instances, whose startTime holds the owner's id.
	 */
	@Override
	public Fighter getOwner() {
		final long ownerId = ((TimedRole) this).startTime;
		return currentScene.getFighter(ownerId);
	}

	/**
	 * A target with owner.type 3 is always a friend. A typeId 2 role has no other friends. For any
	 * other role a typeId 1 target is a friend; a pet is one when this role owns it or its owner
	 * is a friend, and false when the owner is missing; a player is one with scene relation 1 or
	 * when listed in the team. The target must be a Role.
	 */
	@Override
	public boolean isFriend(final Fighter target) {
		boolean flag = false;
		if (((Role) target).isHousecarlFlag()) {
			flag = true;
		} else if (!isMonster()) {
			if (((Role) target).typeId == 1) {
				flag = true;
			} else {
				if (((Role) target).typeId == 8) {
					// A pet is judged by its owner
					final long ownerId = ((TimedRole) target).startTime;
					if (ownerId == this.id) {
						return true;
					}
					final Role ownRole = currentScene.getRoleById(ownerId);
					if (ownRole == null) {
						return flag;
					}
					if (isFriend(ownRole)) {
						return true;
					}
				}

				if (target.isPlayer()) {
					final long targetId = target.getId();
					if (currentScene.getRelation(targetId) == 1) {
						flag = true;
					} else if (currentScene.effectManager != null) {
						final ArrayList list = currentScene.effectManager.memberList.getItems();
						for (int i = 0; i < list.size(); i++) {
							final MenuItem2 temp = (MenuItem2) list.get(i);
							if (temp != null) {
								final PlayerActor pa = (PlayerActor) temp.getData();
								if (pa != null && pa.roleId == targetId) {
									return true;
								}
							}
						}
					}
				}
			}
		}

		return flag;
	}

	@Override
	public void removeExStatus(ExStatusType type) {
		removeEffectByType(type.byteValue());
		removeExStatus2(type.byteValue());
	}

	@Override
	public void killOther(Fighter v) {
	}

	@Override
	public void notifyPropertiesChanged(boolean hp, boolean mp) {
	}

	/**
	 * Records the wanted tile instead of moving; notifyJumpTo sends it later. With no state, or
	 * when the role already stands there, nothing is recorded and false is returned.
	 */
	@Override
	public boolean jumpTo(short tx, short ty) {
		boolean flag = false;
		if (StateManager.getInstance().hasState() && (getX() != tx || getY() != ty)) {
			pendingJump = new RolePosition();
			pendingJump.roleId = id;
			pendingJump.x = tx;
			pendingJump.y = ty;
			flag = true;
		}
		return flag;
	}

	/**
	 * Gathers the pending jumps of all listed fighters into one sendListRequest; each is copied
	 * before the role's pendingJump is cleared. Fighters without one are skipped, and the request
	 * is sent even when none had one. Each fighter must be a Role.
	 */
	@Override
	public void notifyJumpTo(List list, MoveMode moveMode) {
		if (StateManager.getInstance().hasState()) {
			final List poses = new ArrayList();

			for (Fighter fighter : (List<Fighter>) list) {
				final Role role = (Role) fighter;
				if (role.pendingJump != null) {
					final RolePosition pos = new RolePosition();
					try {
						pos.copyFrom(role.pendingJump);
					} catch (MessageProcessException e) {
						e.printStackTrace();
					}
					role.pendingJump = null;
					poses.add(pos);
				}
			}

			PacketSender.sendListRequest(id, moveMode.byteValue(), poses);
		}
	}

	@Override
	public void setPosition(short sx, short sy) {
		setX(sx);
		setY(sy);
	}

	/**
	 * From here most AIRole and Fighter members give fixed answers: no attack mode, AI or
	 * selection mode, a zero born point, move distance and rates, the step move mode and attack
	 * distance 1.
	 */
	@Override
	public String getAttackMode() {
		return null;
	}

	@Override
	public short getBornX() {
		return 0;
	}

	@Override
	public short getBornY() {
		return 0;
	}

	@Override
	public int getMoveDistance() {
		return 0;
	}

	@Override
	public MoveMode getMoveMode() {
		return MoveMode.step;
	}

	@Override
	public int getMoveRate() {
		return 0;
	}

	@Override
	public TargetSelectionMode getTargetSelectionMode() {
		return null;
	}

	@Override
	public int getViewLength() {
		return 0;
	}

	@Override
	public int getViewWidth() {
		return 0;
	}

	@Override
	public int getWarnHp() {
		return 0;
	}

	@Override
	public boolean isAntiStealth() {
		return false;
	}

	@Override
	public boolean isCloseTo() {
		return false;
	}

	@Override
	public int getAttackDistance() {
		return 1;
	}

	@Override
	public AI getAI() {
		return null;
	}

	@Override
	public void move() {
	}

	/**
	 * Always true; the public offline field is not consulted.
	 */
	@Override
	public boolean isOnline() {
		return true;
	}

	@Override
	public Fighter getLastAttacker() {
		return null;
	}

	@Override
	public int getMainProperty() {
		if (GameController.getInstance().gameScene.playerRole.getRoleKind() == 2) {
			return stats.minMagicAttack == stats.maxMagicAttack ? stats.minMagicAttack : stats.minMagicAttack + AppConfig.getRandom().nextInt(stats.maxMagicAttack - stats.minMagicAttack);
		} else if (GameController.getInstance().gameScene.playerRole.getRoleKind() == 3) {
			return stats.minTaoismAttack == stats.maxTaoismAttack ? stats.minTaoismAttack : stats.minTaoismAttack + AppConfig.getRandom().nextInt(stats.maxTaoismAttack - stats.minTaoismAttack);
		}
		return 0;
	}

	@Override
	public void prepareRevive() {
	}

	@Override
	public void dropProp(Fighter pl) {
	}

	@Override
	public boolean isPet() {
		return this.typeId == 8;
	}

	/**
	 * Whether the role id is listed among the team members.
	 */
	public boolean isTeamMember(final long roleId) {
		// Unlike the scan in updateSkillAutoStop, null items and null data are skipped instead of
		// ending the search.
		if (currentScene == null || currentScene.effectManager == null) {
			return false;
		}
		final ArrayList list = currentScene.effectManager.memberList.getItems();
		for (int i = 0; i < list.size(); i++) {
			final MenuItem2 temp = (MenuItem2) list.get(i);
			final PlayerActor pa = temp == null ? null : (PlayerActor) temp.getData();
			if (pa != null && pa.roleId == roleId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the role id is a pet of this role (its owner id is held in startTime).
	 */
	public boolean hasMercenary(final long roleId) {
		final Role role = currentScene == null ? null : currentScene.getRoleById(roleId);
		return role != null && role.typeId == 8 && ((TimedRole) role).startTime == id;
	}

	@Override
	public PoisonType selectPoison() {
		return null;
	}

	@Override
	public boolean isHousecarl() {
		return isHousecarlFlag();
	}

	@Override
	public int getMagicHit() {
		return 0;
	}

	@Override
	public int supplyExperience(final Fighter attacker) {
		return 0;
	}

	@Override
	public long getTeamId() {
		return 0L;
	}

	@Override
	public boolean hasExStatus(ExStatusType type) {
		return statusMap.containsKey(type);
	}

	@Override
	public boolean isSafeStatus() {
		return false;
	}

	@Override
	public void sendSysMsg(String message) {
		Logger.debug("", message);
	}

	/**
	 * Compares against the tile stored by setLastPosition.
	 */
	@Override
	public boolean isLastPosition(short i, short j) {
		return lastPosX == i && lastPosY == j;
	}

	@Override
	public void clearLastPosition() {
		lastPosX = -1;
		lastPosY = -1;
	}

	public void setLastPosition(short i, short j) {
		lastPosX = i;
		lastPosY = j;
	}

	@Override
	public String getName() {
		return owner.getRoleBase().getName();
	}

	public boolean isDerived() {
		return derivedKind == 1 || derivedKind == 2;
	}

	public NameTag getNameTag() {
		return nameTag;
	}

	/**
	 * Reuses the existing NameTag when there is one, so updateRole keeps updating the same object.
	 */
	public void setNameText(final String text, final long offset) {
		if (nameTag == null) {
			nameTag = new NameTag(text, offset);
		} else {
			nameTag.setText(text, offset);
		}
	}

	/**
	 * Turns the role, standing, to face its target (a walk's steps go the way they face).
	 */
	public void computeAnimDir() {
		final Role target = getTargetRole();
		if (target != null && pendingActions.isEmpty()) {
			setDirection(GameUtils.getDirection(posX, posY, target.posX, target.posY, GameUtils.dirAnglesUpper));
		}
	}

	public void setMoveRange(final short moveRange) {
		this.moveRange = moveRange;
	}

	/**
	 * Whether the role id stands within moveRange tiles on each axis.
	 */
	public boolean canReach(final long roleId) {
		// A role absent from the scene, or no scene, gives false. With the default range 1 the
		// eight neighbouring tiles and the role's own tile count.
		final Role role = currentScene == null ? null : currentScene.getRoleById(roleId);
		return role != null && Math.abs(role.getX() - getX()) <= moveRange && Math.abs(role.getY() - getY()) <= moveRange;
	}

	/**
	 * Marks that the role reached the area a script waits for.
	 */
	public void setArrived(final boolean arrived) {
		this.arrived = arrived;
	}

	public DamageTextPool getAiController() {
		return aiController;
	}

	public void setAiController(DamageTextPool aiController) {
		this.aiController = aiController;
	}

	/**
	 * The remaining interface methods do nothing or answer false or null.
	 */
	@Override
	public void acceptTrophy(int trapType, String funnyKey) {
	}

	@Override
	public boolean canSummoned() {
		return false;
	}

	@Override
	public boolean cousumePropOnce(String[] classNames) {
		return false;
	}

	@Override
	public String getInstanceId() {
		return null;
	}

	@Override
	public boolean inMonsterCampaign() {
		return false;
	}

	@Override
	public boolean pkOpened() {
		return false;
	}
}
