/*
 * Turns a role into a monster actor. On arrival it loads the figure's animations and builds its
 * skills, and when StateManager has state it rebuilds those skills from boss save data. It also
 * takes its name colour and text from the first element of the rich-text name. Most combat and
 * movement getters read monsterTemplate when it is set and otherwise fall back to PlayerRole. Hit
 * rate comes from bossTemplate instead. draw paints, in order, the hp bar, title, tinted body
 * animation, the boss overlay, skill effects and the AI controller's rendering.
 */
package com.belromex.game.role;

import android.graphics.Bitmap;

import com.gartaro.engine.render.AtlasUnit;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.save.BossTemplate;
import com.belromex.game.save.SaveData;
import com.belromex.game.save.UnitData;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextElement;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;

import com.quararex.legend.ai.AI;
import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.MoveMode;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.skill.filter.SkillOutputFilterFactory;
import com.quararex.legend.server.fight.skill.scope.TargetScopeFactory;

/**
 * 怪物角色
 */
public class MonsterRole extends PlayerRole {
	public String portraitName = null;
	public AtlasUnit portraitTexture = null;
	/**
	 * Colour of the first rich-text element of the role name, set in onArrive and used to render
	 * the portrait texture.
	 */
	public int color;
	public long monsterId;
	/**
	 * Only setAI assigns this, and both getAI and handleFinishAttack return it.
	 */
	private AI ai = null;
	/**
	 * Spawn tile captured in enterLevel and returned by getBornX and getBornY.
	 */
	private short bornX;
	private short bornY;
	/**
	 * While this is null, every template-backed getter below defers to PlayerRole.
	 */
	public SaveData monsterTemplate = null;
	public BossTemplate bossTemplate = null;
	
	/**
	 * Extra non-looping overlay created for only one figure; draw advances and paints it only
	 * while animState is 2.
	 */
	public SpritePlayer bossAnimation;

	public long lastAttackTime;
	public long lastSeenTime;

	public MonsterRole() {
		weaponAnims = null;
		// Monsters are tagged with typeId 2 and carry no weapon animations.
		typeId = 2;
	}

	@Override
	public void onArrive() {
		// handleStateMove runs after initSkills, so boss-data skills replace whatever initSkills
		// placed in the same slots.
		loadDefaultAnims();
		handleMoveOnce();
		initSkills();

		// 状态移动初始化处理
		if (StateManager.getInstance().hasState()) {
			handleStateMove();
		}
		// Only the first element of the first parsed line is read, so the name must parse to at
		// least one line starting with a TextElement.
		TextLine[] lines = RichTextParser.parseRich(owner.roleBase.name, 800, 20, 18);
		color = ((TextElement) lines[0].elements.get(0)).color;
		portraitName = ((TextElement) lines[0].elements.get(0)).text;
		// The portrait is built last, once portraitName and color have been set.
		handleStateRest();
	}

	/**
	 * Builds one ConfigurableSkill per entry of the boss's save data, using the entry index as the
	 * skill slot. Entries with no UnitData are counted in miss and leave their slot as it was.
	 * skills must hold at least tplJob.entries.size() slots, and a monsterId with no boss template
	 * throws here.
	 */
	public void handleStateMove() {
		// The boss template is keyed by monsterId as a decimal string, and its own monsterId then
		// selects the save data whose entries name each skill's stats record.
		BossTemplate tplBoss = (BossTemplate) StateManager.getInstance().dataLoader.extraMap.get(String
				.valueOf(monsterId));
		SaveData tplJob = (SaveData) StateManager.getInstance().dataLoader.monsterMap.get(tplBoss.monsterId);
		String curInfo;
		int miss = 0;
		for (int i = 0; i < tplJob.entries.size(); i++) {
			curInfo = (String) tplJob.entries.get(i);
			UnitData tplSkill = (UnitData) StateManager.getInstance().dataLoader.monsterStatsMap.get(curInfo);
			if (tplSkill == null) {
				miss += 1;
				continue;
			}
			// The effect type comes from the stats' level field and is shared by the skill and its
			// effect.
			SkillEffectType sEffectType = SkillEffectType.valueOfByte(tplSkill.level);

			// skill
			{
				// Replaces the skill in slot i outright: level 1, active release, with type,
				// target scope and output filter taken from the stats' kind, job and sex fields.
				skills[i].skill = new ConfigurableSkill(tplSkill.id, (byte) 1,
						SkillType.valueOfByte(tplSkill.kind), TargetScopeType.valueOfByte(tplSkill.job),
						sEffectType, SkillUseModelType.active_release, SkillOutputFilterFactory.getInstance()
								.getOutputFilter(SkillOutputFilterType.valueOfByte(tplSkill.sex)));

				// effect
				{
					// createEffect may return null; the setters are then skipped and
					// setSkillEffect below still stores the null effect.
					SkillEffect effect = skills[i].skill.createEffect(sEffectType, tplSkill.id);
					if (effect != null) {
						effect.setExStatusType(ExStatusType.valueOfByte(tplSkill.element), tplSkill.mp, 0.0,
								tplSkill.critRate, 0.0, 1.0);
						effect.setPetLevel(tplSkill.minDamage);
						effect.setPetMaxAccount(tplSkill.maxDamage);
						effect.setPetTemlateId(tplSkill.attackRange);
						effect.setPetSummonedRate(tplSkill.dodgeRate);
						effect.setAffectRoleNum(tplSkill.bossFlag);
						effect.setCollideDistance(tplSkill.attackFlag);
						effect.setCollideSelfMoved(tplSkill.moveFlag == 1 ? true : false);
						effect.setRecoverHitPoints(tplSkill.defense, tplSkill.attack, tplSkill.exp);
						effect.setSuccessRate(tplSkill.attackSpeed);
						// The target scope uses the stats' width and height, the same pair later
						// stored as scope length and scope width.
						effect.setTargetScope(TargetScopeFactory.getInstance().getTargetScope(
								skills[i].skill.getTargetScopeType(), tplSkill.width, tplSkill.height));
						effect.setValue(tplSkill.hp);
						effect.setPureHurt((byte) 0 == 1 ? true : false);
					}
					// These settings apply even without an effect: distance comes from speed, mp
					// cost is fixed at 1, and render size comes from the save data's
					// attackInterval rather than from the stats.
					skills[i].skill.setDistance(tplSkill.speed);
					skills[i].skill.setLowerName(tplSkill.title);
					skills[i].skill.setMp(1);
					skills[i].skill.setScopeLength(tplSkill.width);
					skills[i].skill.setScopeWidth(tplSkill.height);
					skills[i].skill.setSkillEffect(effect);
					skills[i].skill.setRenderSize(tplJob.attackInterval);
				}
			}
		}
	}

	@Override
	public void enterLevel(GameScene parent) {
		super.enterLevel(parent);
		// Read after super.enterLevel, so the born point is where the monster stands once it has
		// entered the level.
		bornX = getX();
		bornY = getY();
	}

	private void handleMoveOnce() {
		// Animations from an earlier load are disposed and cleared before reloading.
		for (int i = 0; i < idleAnims.length; i++) {
			if (idleAnims[i] != null) {
				idleAnims[i].dispose();
				idleAnims[i] = null;
			}
		}
		String baseAnim = AppState.animationPath + "monster/";
		String resPath = baseAnim + owner.roleBase.figure;
		// If the figure's first animation fails to load, resPath switches to the shared allmonster
		// folder, and every later load in this method reads from that folder.
		try {
			idleAnims[0] = new SpritePlayer(getAnimEntry(resPath + "/zhanli.anm"));
		} catch (Throwable t) {
			resPath = baseAnim + "allmonster";
			idleAnims[0] = new SpritePlayer(getAnimEntry(resPath + "/zhanli.anm"));
		}
		// Slots 1 and 3 are optional: a failed load is swallowed and the slot stays null. Slot 2
		// has no fallback, so a failure there propagates out of onArrive.
		try {
			idleAnims[1] = new SpritePlayer(getAnimEntry(resPath + "/pao.anm"));
		} catch (Throwable t) {
		}
		idleAnims[2] = new SpritePlayer(getAnimEntry(resPath + "/daodi.anm"));

		// 增加boss效果支持
		if (owner.roleBase.figure.equals("tiexuemowang")) {
			bossAnimation = new SpritePlayer(getAnimEntry(resPath + "/daodi2.anm"));
			bossAnimation.setLoop(false);
			bossAnimation.play();
		}
		try {
			idleAnims[3] = new SpritePlayer(getAnimEntry(resPath + "/gongji.anm"));
		} catch (Throwable t) {
		}
		// 初始化动作
		setAnimState((byte) 0);
	}

	public void handleStateRest() {
		// The portrait texture is only built when small textures are enabled; otherwise
		// portraitTexture keeps its current value.
		if (GameController.getInstance().useSmallTexture) {
			// The old texture is released first, so repeated calls replace it rather than
			// stacking.
			if (portraitTexture != null) {
				portraitTexture.release();
				portraitTexture = null;
			}
			// Renders the name at size 18 in the parsed colour, then packs it into the
			// controller's shared glyph cache.
			Bitmap bitmap = GameUtils.createTextBitmap(portraitName, color, 18);
			portraitTexture = AtlasUnit.createUnit(GameController.getInstance().glyphCache, bitmap);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		// The hp bar and title are drawn before the body, so the body animation is painted over
		// them.
		currentScene.drawActorHpBar(g, this, x, y);
		currentScene.drawActorTitle(g, this, x, y);

		handleStateAttack();
		// restoreAnimColor runs only when this returned something other than -1, and only after
		// the body and skill effects are drawn.
		int restoreColor = applyStatusColor();

		// Until animsReady is set, the default animation for the same animState is drawn instead
		// of the figure's.
		if (animsReady) {
			idleAnims[animState].draw(g, x, y, null);
			if (bossAnimation != null && animState == 2) {
						bossAnimation.update();
						bossAnimation.draw(g, x, y, null);
			}
		} else {
			defaultAnims[animState].draw(g, x, y, null);
		}
		drawSkillEffect(g, x, y);

		if (restoreColor != -1) {
			restoreAnimColor();
		}

		// AI rendering comes last, on top of everything else.
		getAiController().render(g);
	}

	public boolean handleStateAttack() {
		// Compares the name colour parsed in onArrive with one fixed colour value.
		return color == -65536;
	}

	@Override
	public void release() {
		// Superclass cleanup runs first. The monster-only texture and overlay are then freed and
		// nulled, so a second release skips them.
		super.release();
		if (portraitTexture != null) {
			portraitTexture.release();
			portraitTexture = null;
		}
		if (bossAnimation != null) {
			bossAnimation.dispose();
			bossAnimation = null;
		}
	}

	public AI handleFinishAttack() {
		return ai;
	}

	public void setAI(AI pAI) {
		ai = pAI;
	}

	@Override
	public short getBornX() {
		return bornX;
	}

	@Override
	public short getBornY() {
		return bornY;
	}

	/**
	 * The template getters share one pattern: with no monsterTemplate they return PlayerRole's
	 * value, otherwise a template field.
	 */
	@Override
	public int getWarnHp() {
		if (monsterTemplate == null) {
			return super.getWarnHp();
		}
		return monsterTemplate.hp;
	}

	@Override
	public String getAttackMode() {
		if (monsterTemplate == null) {
			return super.getAttackMode();
		}
		return monsterTemplate.name;
	}

	@Override
	public int getAttackRate() {
		if (monsterTemplate == null) {
			return super.getAttackRate();
		}
		return monsterTemplate.attackInterval;
	}

	@Override
	public int getAttackDistance() {
		if (this.monsterTemplate == null) {
			return super.getAttackDistance();
		}
		return this.monsterTemplate.attackRange;

	}

	@Override
	public int getMagicHit() {
		// Unlike the others, this checks bossTemplate, so a monster with only a monster template
		// still uses PlayerRole's hit rate.
		if (this.bossTemplate == null) {
			return super.getMagicHit();
		}
		return this.bossTemplate.hitRate;
	}

	@Override
	public int getMoveDistance() {
		// Move distance, view length and view width all return the same viewRange field.
		if (monsterTemplate == null) {
			return super.getMoveDistance();
		}
		return monsterTemplate.viewRange;
	}

	@Override
	public MoveMode getMoveMode() {
		if (monsterTemplate == null) {
			return super.getMoveMode();
		}
		// Any template forces step movement; its fields are not consulted.
		return MoveMode.step;
	}

	@Override
	public int getMoveRate() {
		if (monsterTemplate == null) {
			return super.getMoveRate();
		}
		return monsterTemplate.moveInterval;
	}

	@Override
	public boolean isFriend(Fighter target) {
		// Any non-player whose typeId is not 8 counts as a friend, so monsters (typeId 2) are
		// friends of each other. Non-player targets must be Role instances for the cast to
		// succeed.
		return !target.isPlayer() && ((Role) target).typeId != 8;
	}

	@Override
	public TargetSelectionMode getTargetSelectionMode() {
		if (monsterTemplate == null) {
			return super.getTargetSelectionMode();
		}
		// The template's type byte maps directly to a selection mode.
		return TargetSelectionMode.valueOfByte(monsterTemplate.type);
	}

	@Override
	public int getViewLength() {
		if (monsterTemplate == null) {
			return super.getViewLength();
		}
		return monsterTemplate.viewRange;
	}

	@Override
	public int getViewWidth() {
		if (monsterTemplate == null) {
			return super.getViewWidth();
		}
		return monsterTemplate.viewRange;
	}

	/**
	 * Empty override, so the inherited move logic never runs for monsters.
	 */
	@Override
	public void move() {
	}

	@Override
	public boolean isAntiStealth() {
		if (monsterTemplate == null) {
			return super.isAntiStealth();
		}
		// Anti-stealth is on only when the template level is exactly 1.
		return monsterTemplate.level == 1;
	}

	@Override
	public AI getAI() {
		return ai;
	}

	@Override
	public boolean isCloseTo() {
		if (monsterTemplate == null) {
			return super.isCloseTo();
		}
		// True only when the template camp is exactly 1.
		return monsterTemplate.camp == 1;
	}

}
