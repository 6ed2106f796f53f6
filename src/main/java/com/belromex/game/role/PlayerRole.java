/*
 * Gives a player character its animations, movement, layered drawing and mount-specific resource
 * paths. onArrive loads the body, weapon, wing and hair animations once, then loadAnimations adds
 * the shared arrow and fight sprites and the portrait. Each frame beforeUpdate refreshes the
 * throttled proximity flags and promotes queued skills. handleStateIdle then steps the role toward
 * the first pending waypoint, keeping the scene's actorGrid and blockGrid in step. draw stacks
 * buff icons, the skill processer, hair, cloth, wings, body, weapon, debuff icons and badges. The
 * order depends on direction, charging and riding.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.client.element.Range;
import com.belromex.game.mount.MountController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The arrow and fight sprites are static, so every player role shares one instance of each, and
 * loadAnimations creates each only once.
 */
public class PlayerRole
  extends Role
{
  private static SpritePlayer arrowAnim;
  private static SpritePlayer fightAnim;
  /**
   * Copied from the member's profession in createFromScene.
   */
  private byte roleKind;  // 角色类型（职业）
  /**
   * Last time checkNearbyAbnormal scanned; scans closer together than 1024 ms return the cached
   * nearbyCheck instead.
   */
  private long lastMoveCheckTime;
  /**
   * Same throttle for checkNearbyPlayer, which returns the cached nearbyEnemy.
   */
  private long lastSceneCheckTime;
  private MountController skillProcesser;

  public boolean nearbyCheck = false;
  public boolean nearbyEnemy = false;
  /**
   * Picks the badge: 1 and 2 are drawn by drawRoleBadge, 4 by drawExtraBadge, and other values
   * draw none.
   */
  public byte faceType;
  public boolean showTitle;
  public boolean showFlag;
  /**
   * mountLevel and wingLevel together choose the colour returned by getNameColor.
   */
  public byte mountLevel;
  public byte wingLevel;
  public SpritePlayer bodyAnim = null;
  private boolean disappeared = false;
  private boolean ready;
  /**
   * Gates the weapon and wing layers, and makes drawBody choose idleAnims over defaultAnims.
   */
  public boolean equipVisible = true;
  /**
   * While set, updateBump does not promote a queued skill and clearEffects does not raise the
   * skill flag.
   */
  public boolean skillLocked;


  static
  {
	  arrowAnim = null;
	  fightAnim = null;
  }

  /**
   * Each new role owns a MountController bound to itself, which getSkillProcesser returns and
   * setAiController can replace.
   */
  public PlayerRole()
  {
    setScale(1.0F);
    this.typeId = 3;
    this.setAiController(new MountController(this));
  }

  @Override
  public void onArrive()
  {
    // A null first idle animation marks a role not yet loaded, so a repeated arrival does not
    // reload everything.
    if (idleAnims[0] == null)
    {
      if(!(StateManager.getInstance().isNoviceState()))
        loadDefaultAnims();
      // A non-empty shoulder id loads its animations in place of the body's. loadChibangAnims
      // releases weapon, hair and wing, but the three calls below load them again afterwards.
      if(owner.getShoulder() !=null && owner.getShoulder().length()>0)
        loadChibangAnims(owner.getShoulder());
      else
        loadPlayerAnims(owner.body);
      loadWeaponAnims(owner.hand);
      loadWingAnims(owner.back);
      loadHairAnims(owner.roleBase.getHairStyle());
      this.loadAnimations();
      initSkills();
    }
  }

  protected void loadAnimations()
  {
    if(arrowAnim == null)
    {
      arrowAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/jiantou_zhiyin.anm"));
      if (arrowAnim != null)
      {
        arrowAnim.setSequence(5);
        arrowAnim.play();
      }
    }
    if(fightAnim == null)
    {
      fightAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/zhandou.anm"));
      if (fightAnim != null)
      {
        fightAnim.play();
      }
    }

    // If the portrait for faceId fails to load with any Throwable, the catch falls back to the
    // same gender-based file as the else branch.
    try{
    if(owner.roleBase.faceId!=null && owner.roleBase.faceId.length() > 0){
      bodyAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + owner.roleBase.faceId + ".anm"));
      if (bodyAnim != null)
      {
          bodyAnim.play();
      }
    } else{
      String str = null;
        // Gender zero, as GameUtils.isZero judges it, selects "tx1"; any other gender selects
        // "tx6".
        if(GameUtils.isZero((int)owner.roleBase.gender))
          str = "tx1";
        else
          str = "tx6";
      bodyAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + str + ".anm"));
      if (bodyAnim != null)
      {
          bodyAnim.play();
      }
    }
    }catch(Throwable tb){
        String str = null;
        if(GameUtils.isZero((int)owner.roleBase.gender))
          str = "tx1";
        else
          str = "tx6";
        bodyAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + str + ".anm"));
      if (bodyAnim != null)
      {
          bodyAnim.play();
      }
    }
  }

  /**
   * Builds a new role for the party member whose roleId equals targetId. It returns null when
   * effectManager is null, targetId is Long.MAX_VALUE, no member matches, or a null member entry
   * comes first.
   */
  public PlayerRole createFromScene()
  {
    GameScene gameScene = GameController.getInstance().gameScene;
    if ((gameScene.effectManager != null) && (this.targetId != Long.MAX_VALUE))
    {
      ArrayList list = gameScene.effectManager.memberList.getItems();
      int i = 0;
      while (i < list.size())
      {
        PlayerActor playerActor = (PlayerActor)((MenuItem2)list.get(i)).getData();
        // The scan stops at the first item with no data, so members after it are never checked.
        if (playerActor == null) break; 
        if (playerActor.roleId == this.targetId)
        {
          PlayerRole playerRole = new PlayerRole();
          playerRole.owner = new ItemDescription();
          playerRole.owner.roleBase.roleId = this.targetId;
          playerRole.owner.roleBase.name = playerActor.name;
          playerRole.owner.profession = GameUtils.getProfessionKey(playerActor.profession);
          playerRole.roleKind = playerActor.profession;
          playerRole.owner.setHand(playerActor.weapon);
          playerRole.owner.setBack(playerActor.back);
          playerRole.owner.roleBase.setHairStyle(playerActor.hair);
          playerRole.owner.level = playerActor.level;
          playerRole.owner.roleBase.faceId = playerActor.faceId;
          // The member's faceId must be non-null here because indexOf is called on it. A face id
          // containing "_n" sets gender 1; otherwise gender keeps its default.
          if(playerActor.faceId.indexOf("_n") != -1){
        	  playerRole.owner.roleBase.gender = 1;
          }
          
          // Fills the new role's stats from the new owner before the member's status is copied in.
          GameController.getInstance().packetHandler.copyDisplayInfo(playerRole.stats, playerRole.owner);
          playerRole.owner.stat = playerActor.status;
          playerRole.loadAnimations();
          return playerRole;
        }
        i++;
      }
    }
    return null;
  }

  /**
   * Fills skill slots 0 through 10 with fresh states, so skills must hold at least 11 entries.
   */
  protected void initSkills()
  {
    int i = 0;
    while (i < 11)
    {
      this.skills[i] = new SkillState();
      i++;
    }
  }

  @Override
  protected void handleStateIdle()
  {
    if (this.dying)
    {
      this.setMoveFlag(false);
    }
    // This does not return, so the stop check and the waypoint step below still run on the same
    // call.
    if ((this.invincible) && (getPendingActions().isEmpty()))
    {
      this.setPathFinished(true);
    }
    // A pending stop is honoured only once the role has reached a waypoint. It also silences the
    // move sound, drops the remaining path and resets the sub-direction.
    if ((this.invincible) && (this.pendingStop))
    {
      if (this.moveAnimId != 0) AppState.soundManager.stopStream(this.moveAnimId);
      getPendingActions().clear();
      this.setSubDirection((byte)0);
      this.setPathFinished(false);
      return;
    }
    if ((getPendingActions() == null) || (getPendingActions().size() == 0))
    {
        Logger.log("error", "getPaths is null!");
      return;
    }
    
    //开始执行移动
    short[] waypoint = (short[])getPendingActions().get(0);
    short tileX = this.getX();
    short tileY = this.getY();
    if (this.invincible)//如果已经静止了
    {
      // Already standing on the waypoint: it is dropped without moving, and the next call takes
      // the following one.
      if ((tileY == waypoint[0]) && (tileX == waypoint[1]))//确认位置对上了
      {
        getPendingActions().remove(0);
        return;
      }
      // A waypoint more than one tile away on either axis cannot be walked to in one step, so the
      // path ends. For example, standing at (5,5) with waypoint row 7 ends the walk.
      if ((Math.abs(tileY - waypoint[0]) > 1) || (Math.abs(tileX - waypoint[1]) > 1))
      {
        this.setPathFinished(true);
        return;
      }
      updateDirection(pathPoints, waypoint);
      // The target tile is marked blocked while the role walks into it; the tile it lands on is
      // cleared again below.
      this.currentScene.blockGrid[waypoint[0]][waypoint[1]] = 1;
    }
    
    float[] frameStep = this.getAnimFrames(this.direction);
    float nextX = this.posX + frameStep[0] * getAnimSpeed();
    float nextY = this.posY + frameStep[1] * getAnimSpeed();
    float pixelX = Level.tileToPixelX(waypoint[1]);
    float pixelY = Level.tileToPixelY(waypoint[0]);
    // Arrival is judged per axis: either isBetween holds for the waypoint pixel against the
    // current and next positions, or the role already stands on the waypoint tile and isNear holds
    // on both axes.
    this.invincible = (GameUtils.isBetween(pixelX, nextX, this.posX))
        && (GameUtils.isBetween(pixelY, nextY, this.posY)) 
        || (tileY == waypoint[0])
        && (tileX == waypoint[1])
        && (GameUtils.isNear(pixelX, nextX))
        && (GameUtils.isNear(pixelY, nextY));

    if (this.invincible)
    {
      // If the skill processer is attacking, the reached waypoint is handed to it before being
      // removed from the path.
      if ((getSkillProcesser().isAttacking()))
      {//移动取消攻击
        getSkillProcesser().queueAction((short[])getPendingActions().get(0));
      }
      getPendingActions().remove(0);
    }else{
      // Not arrived yet, so the role moves the full frame step rather than snapping to the
      // waypoint pixel.
      pixelY = nextY;
      pixelX = nextX;
    }
    setPixelPosition(pixelX, pixelY);
    
    short newTileX = Level.pixelToTileX(this.posX);
    short newTileY = Level.pixelToTileY(this.posY);
    // The grids only change when the pixel move crosses into a new tile.
    if ((newTileY == tileY) && (newTileX == tileX)) return;
    // The old cell is cleared only if it still holds this id, and the new cell is claimed only if
    // it is empty. This keeps another actor's entry from being overwritten.
    if (this.currentScene.actorGrid[tileY][tileX] == this.id)
    {//旧坐标
      this.currentScene.actorGrid[tileY][tileX] = 0L;
    }
    if (this.currentScene.actorGrid[newTileY][newTileX] == 0L)
    {//新坐标
      this.currentScene.actorGrid[newTileY][newTileX] = this.id;
    }
    
    this.currentScene.blockGrid[newTileY][newTileX] = 0;//新坐标->0
    
    setY(newTileY);
    setX(newTileX);
  }

  @Override
  protected void beforeUpdate()
  {
    // The two proximity checks cache their results in these fields, which they also return while
    // their 1024 ms throttle is active.
    this.nearbyCheck = checkNearbyAbnormal();
    this.nearbyEnemy = checkNearbyPlayer();
    // Order matters: a queued skill is promoted to current first, so clearEffects can raise the
    // skill flag for it on the same update.
    updateBump();
    clearEffects();
    resetAllStateAlt();
  }

  @Override
  protected void updateAnims()
  {
    super.updateAnims();
    if (this.bodyAnim != null)
    {
        this.bodyAnim.play();
    }
  }

  @Override
  public void drawUnder(Graphics graphics, int x, int y)
  {
    if (!(isTrapped()))
    {
      super.drawUnder(graphics, x, y);
    }
  }
  
  /**
   * Slot -1 means no status colour is active, so the weapon sprite is tinted with the owner's
   * weapon colour before drawing. Any other slot draws it untinted.
   */
  public void drawLayer(Graphics graphics, int x,int y,int slot)
  {
    if (slot == -1)
    {
      if ((weaponAnims != null) && (weaponAnims[animState] != null) && (this.equipVisible))
      {
        int color = this.owner.weaponColor;
        GameUtils.writeColor(weaponAnims[animState].getSprite(), ColorUtil.getRed(color), ColorUtil.getGreen(color), ColorUtil.getBlue(color));
      }
    }
    if ((weaponAnims != null) && (weaponAnims[animState] != null) && (this.equipVisible))
    {
      weaponAnims[animState].draw(graphics, x, y, null);
    }
  }

  @Override
  public void draw(Graphics graphics, int x, int y)
  {
    // Trapped or invisible roles are drawn at half scale; savedScale is used to restore the scale
    // and status alpha after the layers are drawn.
    float savedScale = getScale();
    if ((isTrapped()) || (isInvisible()))
    {
      setScale(0.5F);
    }
    if (isTrapped())
    {
      fightAnim.draw(graphics, x - 25, y - 140, null);
    }
    
    if (this instanceof MonsterRole) this.currentScene.drawActorTitle(graphics, this, x, y);
   
    drawBuffIcons(graphics, x, y);
    if (getScale() != savedScale)
    {
      getStatusAlpha(getScale());
    }

    // The returned value is passed on as the layer slot: -1 lets drawLayers tint hair, cloth and
    // weapon with the owner's colours. Any other value is undone by restoreAnimColor below.
    int i = applyStatusColor();
    drawLayers(graphics, x, y, i);
    
    drawDebuffIcons(graphics, x, y);
    
    // The charge trail in drawLayers also leaves the scale changed, so this same check resets it
    // after the trail.
    if (getScale() != savedScale)
    {
      setScale(savedScale);
      getStatusAlpha(savedScale);
    }
    if (i != -1)
    {
      restoreAnimColor();
    }
    
    drawRoleBadge(graphics, x, y);
    drawTitle(graphics, x, y);
    drawExtraBadge(graphics, x, y);
  }

	/**
	 * The skill processer is updated and rendered first. While it reports riding, nothing else in
	 * this method is drawn.
	 */
	private void drawLayers(Graphics graphics, int x, int y, int i) {
		getSkillProcesser().update();

		getSkillProcesser().render(graphics, x, y, 1.0f);

		if (!getSkillProcesser().isRiding()) {
			if (i == -1) {
				if (hairAnims != null) {
					int j = owner.roleBase.getHairColor();
					Sprite sprite = hairAnims[animState].getSprite();
					int k = GameUtils.toOpaqueColor(j);
					GameUtils.writeColor(sprite, ColorUtil.getRed(k),
							ColorUtil.getGreen(k), ColorUtil.getBlue(k));
				}
				if (clothAnims != null) {
					int colorValue = owner.clothColor;
					Sprite sprite = clothAnims[animState].getSprite();
					int color = GameUtils.toOpaqueColor(colorValue);
					GameUtils.writeColor(sprite, ColorUtil.getRed(color),
							ColorUtil.getGreen(color), ColorUtil.getBlue(color));
				}
			}
			// 染色层画在身体之后的朝向
			if (direction == 3 || direction == 4
					|| direction == 5) {
				if (hairAnims != null) {
					hairAnims[animState].draw(graphics, x, y, null);
				}
				if (clothAnims != null) {
					clothAnims[animState].draw(graphics, x, y, null);
				}
			}
			// Facing 0, the wings and skill effect go under the body; in other directions they are
			// drawn after it. Neither branch runs while charging.
			if (direction == 0 && !isCharging()) {
				if (wingAnims != null && this.equipVisible) {
					wingAnims[animState].draw(graphics, x, y, null);
				}
				drawSkillEffect(graphics, x, y);
			}
			
			//身体
			drawBody(graphics, x, y, equipVisible, i);
			
			//残影
			if (isCharging()) {
				// Charging draws fading copies behind the body, each 0.2 smaller and one velocity
				// step further back, until the scale drops to 0.1 or below. From scale 1.0 that
				// gives copies at about 0.8, 0.6, 0.4 and 0.2.
				float scale = getScale();
				float[] velocity = GameUtils.getRoleVelocity(this, 32.0f);
				int trailY = y;
				int trailX = x;
				for (float f = scale-0.2f; f > 0.1F; f -= 0.2f){
					setScale(f);
					getStatusAlpha(f);
					trailX = (int) (trailX - velocity[0]);
					trailY = (int) (trailY - velocity[1]);
					drawBody(graphics, trailX, trailY, equipVisible, i);
				}
			}
			if (direction != 0 && !isCharging()) {
				if (wingAnims != null && this.equipVisible) {
					wingAnims[animState].draw(graphics, x, y, null);
				}
				drawSkillEffect(graphics, x, y);
			}
			
			// 染色层画在身体之前的朝向
			if (direction == 0 || direction == 1 || direction == 2
					|| direction == 6 || direction == 7) {
				if (hairAnims != null) {
					hairAnims[animState].draw(graphics, x, y, null);
				}
				if (clothAnims != null) {
					clothAnims[animState].draw(graphics, x, y, null);
				}
			}
		}
	}

	private void drawRoleBadge(Graphics graphics, int x, int y) {
	    graphics.setTextSize(20.0F);
	    graphics.setColor(-256);
	    GameScene gameScene = GameController.getInstance().gameScene;
	    // Badges sit 167 pixels above the anchor, or 19 more when there is non-empty spareTextA
	    // text to clear.
	    int y1 = y - 167;
	    if ((this.spareTextA != null) && (!(this.spareTextA.equals(""))))
	    {
	      y1 -= 19;
	    }
	    if (this.faceType == 1)
	    {
	        gameScene.confirmTeamAnim2.draw(graphics, x - 13, y1, null);
	    }
	    else if (this.faceType == 2)
	    {
	    	gameScene.confirmTeamAnim.draw(graphics, x - 13, y1, null);
	    }
	}

	private void drawExtraBadge(Graphics graphics, int x, int y) {
	    graphics.setTextSize(20.0F);
	    graphics.setColor(-256);
	    GameScene gameScene = GameController.getInstance().gameScene;
	    int y1 = y - 167;
	    if ((this.spareTextA != null) && (!(this.spareTextA.equals(""))))
	    {
	      y1 -= 19;
	    }
	    if (this.faceType == 4)
	    {
	    	// The extra badge is placed 28 pixels left of where drawRoleBadge draws its badge.
	    	gameScene.kingTokenAnim.draw(graphics, x - 13 - 28, y1, null);
	    }
	}

	private void drawTitle(Graphics graphics, int x, int y) {
	    GameScene gameScene = GameController.getInstance().gameScene;
	    if (this.showTitle)
	    {
	      // The arrow is drawn 80 pixels above the anchor, and the string resource is drawn at x +
	      // 83, y - 125.
	      arrowAnim.draw(graphics, x, y - 80, null);
	      graphics.setTextSize(20.0F);
	      graphics.setColor(-65536);
	      graphics.drawText(AppConfig.getContext().getString(R.string.string_MyAGENTE), x + 83, y - 125, 3);
	    }
	}
  
  /**
   * Equipped roles use idleAnims, others defaultAnims. The weapon is drawn after either, so it
   * lies on top.
   */
  private void drawBody(Graphics graphics,int x,int y,boolean av,int wepenLayer)
  {
    if (av)
    {
      idleAnims[animState].draw(graphics, x, y, null);
    }else{
      defaultAnims[animState].draw(graphics, x, y, null);
    }
    drawLayer(graphics, x, y, wepenLayer);
  }

  /**
   * Draws only effects whose kind passes isStatusFlagC; drawDebuffIcons draws the rest after the
   * body. Kind -128 and null images are skipped in both. Scaling is 2x when isStatusFlagD holds,
   * otherwise 0.5x for negative statuses, otherwise none.
   */
  public void drawBuffIcons(Graphics graphics, int x, int y)
  {
    BinDataManager binDataManager = BinDataManager.getInstance();
    for(int i = 0; i < this.effectList.size(); i++)
    {
      Cooldown cd = (Cooldown)this.effectList.get(i);
      if ((cd.image == null) || (cd.kind == -128) || (!(binDataManager.isStatusFlagC(cd.kind))))
      {
        continue;
      }
      if (binDataManager.isStatusFlagD(cd.kind))
      {
        AffineTransform scaleTransform = GameUtils.getScaleTransform(2.0F, 2.0F);
        cd.image.draw(graphics, cd.x + x, cd.y + y, scaleTransform);
      }
      else
      {
        if (binDataManager.isStatusNegative(cd.kind))
        {
          AffineTransform scaleTransform = GameUtils.getScaleTransform(0.5F, 0.5F);
          cd.image.draw(graphics, cd.x + x, cd.y + y, scaleTransform);
          continue;
        }
        cd.image.draw(graphics, cd.x + x, cd.y + y, null);
      }
    }
  }

  public void drawDebuffIcons(Graphics graphics, int x, int y)
  {
    BinDataManager binDataManager = BinDataManager.getInstance();
    for(int i = 0; i < this.effectList.size(); i++)
    {
      Cooldown cd = (Cooldown)this.effectList.get(i);
      if (cd.kind == -128)
      {
        continue;
      }
      if ((cd.image == null) || (binDataManager.isStatusFlagC(cd.kind)))
      {
        continue;
      }
      if (binDataManager.isStatusFlagD(cd.kind))
      {
        AffineTransform scaleTransform = GameUtils.getScaleTransform(2.0F, 2.0F);
        cd.image.draw(graphics, cd.x + x, cd.y + y, scaleTransform);
      }
      else if (binDataManager.isStatusNegative(cd.kind))
      {
        AffineTransform scaleTransform = GameUtils.getScaleTransform(0.5F, 0.5F);
        cd.image.draw(graphics, cd.x + x, cd.y + y, scaleTransform);
      }
      else
      {
        cd.image.draw(graphics, cd.x + x, cd.y + y, null);
      }
    }
  }

  /**
   * Runs only when the sub-direction is 0 or 1, a target skill is queued, the role is not
   * skill-locked and the last waypoint was reached. The queued skill then replaces the current one
   * unless the current one is stopped on its skill and not finishing.
   */
  protected void updateBump()
  {
    if ((getSubDirection() > 1) || (this.currentTargetSkillIdx == -1) || (this.skillLocked) || (!(this.invincible)))
    {
      return;
    }
    if ((this.currentSkillIdx == -1) || (!(this.skills[this.currentSkillIdx].isStoppedOnSkill())) || (this.skills[this.currentSkillIdx].isFinishing()))
    {
      setCurrentSkillIdx(this.currentTargetSkillIdx);
      setCurrentTargetSkillIdx((byte)-1);
    }
  }

  /**
   * Raises the skill flag whenever a current skill exists, the sub-direction is at most 1 and the
   * role is not skill-locked.
   */
  protected void clearEffects()
  {
    if ((getSubDirection() > 1) || (this.currentSkillIdx == -1) || (this.skillLocked))
    {
      return;
    }
    byte scope = getTargetScope2((int)this.currentSkillIdx);
    scope = normalize(scope);
    setSkillFlag(true);
  }

  protected byte normalize(byte scope)
  {
    return scope;
  }

  /**
   * Restores the move flag after reaching a waypoint with more path left, except at sub-direction
   * 1.
   */
  protected void resetAllStateAlt()
  {
    if (getSubDirection() == 1)
    {
      return;
    }
    if ((this.invincible) && (!(getPendingActions().isEmpty())))
    {
      this.setMoveFlag(true);
    }
  }

  /**
   * A finished walk goes back to sub-direction 0, as handleStateMove expects with animating set.
   */
  public void setPathFinished(boolean finished)
  {
    setAnimating(finished);
    if (finished)
    {
      setSubDirection((byte)0);
    }
  }

  /**
   * clearPath only drops the current skill; the pending path itself is ended by setPathFinished.
   */
  protected void stopAndRefresh()
  {
    clearPath();
    this.setPathFinished(true);
  }

  @Override
  protected boolean startRest()
  {
    // Rest starts only with an empty path; the return value tells whether it was delegated to the
    // base class.
    boolean started = false;
    if (getPendingActions().size() == 0)
    {
      super.startRest();
      started = true;
    }
    return started;
  }

  @Override
  protected boolean startSkill()
  {
    boolean started = false;
    if (this.currentSkillIdx != -1)
    {
      // A pending walk takes priority: the current skill is discarded instead of started, and
      // false is returned.
      if (getPendingActions().isEmpty())
      {
        started = super.startSkill();
      }
      else
      {
        setCurrentSkillIdx((byte)-1);
      }
    }
    return started;
  }

  protected void resetSkill()
  {
    setCurrentSkillIdx((byte)-1);
  }

  public void clearPath()
  {
    setCurrentSkillIdx((byte)-1);
  }
 
  /**
   * Scans the 5x5 block of tiles centred on the role, skipping its own tile and empty or
   * out-of-bounds cells. It returns true on the first role with typeId 1; for example, at (10,10)
   * it checks X and Y from 8 to 12.
   */
  public boolean checkNearbyAbnormal()
  {
	  if(System.currentTimeMillis() - this.lastMoveCheckTime < 1024L){
	      return this.nearbyCheck;
	  }

	    this.lastMoveCheckTime = System.currentTimeMillis();
      short startX=(short) (this.getX() - 2);
      short startY=(short) (this.getY() - 2);
      int endX = startX + 4 + 1;
      int endY = startY + 4 + 1;
      for (short tileY = startY; tileY < endY; tileY++)
      {
          for (int tileX = startX; tileX < endX; tileX=(short) tileX)
          {
              if (((tileY == this.getY()) && (tileX == this.getX())) || (!(this.currentScene.isInBounds((short)tileX, tileY))) || (!(this.currentScene.hasActorGridAt((short)tileX, tileY)))){
              }
              else
              {
                  Role role = this.currentScene.getRoleById(this.currentScene.actorGrid[tileY][tileX]);
                  if ((role != null) && (role.typeId == 1))
                  {
                      return true;
                  }
              }
              // tileX advances only here; the loop header just casts it, so a continue above would
              // not advance it.
              tileX++;
          }
      }
            
      return false;
  }

  /**
   * Only in game mode 1 with a non-null rangeList; otherwise it returns false without touching the
   * throttle.
   */
  public boolean checkNearbyPlayer()
  {
    boolean found = false;
    GameController controller = GameController.getInstance();
    ArrayList list = controller.packetHandler.rangeList;
    if ((controller.gameMode == 1) && (list != null))
    {
      if(System.currentTimeMillis() - this.lastSceneCheckTime < 1024L){
        return this.nearbyEnemy;
      }

	  this.lastSceneCheckTime = System.currentTimeMillis();
      // Scans the 9x9 block centred on the role, and a tile matches when some Range has min equal
      // to its X and max equal to its Y. From (10,10) that covers 6 to 14 on both axes.
      short startX = (short) (this.getX() - 4);
      short startY = (short) (this.getY() - 4);
      int endX = startX + 8 + 1;
      int endY = startY + 8 + 1;
      for (short tileY = startY; tileY < endY; tileY++)
      {
        for (short tileX = startX; tileX < endX; tileX++)
        {
          if (((tileY == this.getY()) && (tileX == this.getX())) || (!(this.currentScene.isInBounds(tileX, tileY)))){
        	  continue;
          }
          else
          {
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
              Range range = (Range)iter.next();
              if ((range != null) && (range.min == tileX) && (range.max == tileY))
                return true;
            }
          }
        }
      }
      return found;
    }
    return found;
  }

  /**
   * Safe as the skill processers judge a player target: near an NPC, or near a door in a city.
   */
  public boolean isInSafeZone()
  {
    return checkNearbyPlayer() || checkNearbyAbnormal();
  }

  /**
   * Precedence runs top to bottom: wing level 1 or mount level 4 wins over mount levels 3, 2 and
   * 5. Any other combination falls through to the last colour.
   */
  public final int getNameColor()
  {
      return ((this.wingLevel == 1) || (this.mountLevel == 4)) ? 0xFFB06D05 :
         ((this.mountLevel == 3) ? 0xFFFF0000 :
          ((this.mountLevel == 2) ? 0xFFFFFF00 :
           ((this.mountLevel == 5) ? 0xFF0000FF : 0xFFFFFFFF)));
  }

  public final void setMountLevel(byte mountLevel)
  {
    this.mountLevel = mountLevel;
  }

  public final void setWingLevel(byte wingLevel)
  {
    this.wingLevel = wingLevel;
  }

  public boolean isSameAccount()
  {
    GameController controller = GameController.getInstance();
    // True only when both spareTextA values are non-null and equal.
    return (controller.hero.spareTextA != null) && (this.spareTextA != null) && (this.spareTextA.equals(controller.hero.spareTextA));
  }

  public byte getRoleKind()
  {
    return this.roleKind;
  }

  public void setRoleKind(byte b)
  {
    this.roleKind = b;
  }

  /**
   * Returns the flag set by setDisappeared; while it holds, draw shows the role at half scale with
   * the fight sprite and drawUnder skips the base drawing.
   */
  public boolean isTrapped()
  {
    return this.disappeared;
  }

  public void setDisappeared(boolean b)
  {
    this.disappeared = b;
  }

  public boolean hasTitle()
  {
    return (this.spareTextA != null) && (!(this.spareTextA.equals("")));
  }

  @Override
  public boolean isDerived()
  {
    return (this.derivedKind == 1) || (this.derivedKind == 2);
  }

  public MountController getSkillProcesser()
  {
    return this.skillProcesser;
  }

  public void setAiController(MountController skillProcesser)
  {
    this.skillProcesser = skillProcesser;
  }

  /**
   * Saves the current body id with owner.setX before swapping in the given animation set, so
   * resetRole can reload that body from owner.getX. The ready flag marks which of the two is
   * loaded.
   */
  public void loadChibangAnims(String weaponId){
    this.owner.setX(this.owner.getBody());
    loadPlayerAnims(weaponId);
    releaseWeaponAnims();
    releaseHairAnims();
    releaseWingAnims();
    applyAnimLoopMode();
	setReady(true);
  }

  public void resetRole()
  {
	  loadPlayerAnims(owner.getX());
	  releaseWeaponAnims();
	  releaseHairAnims();
	  releaseWingAnims();
	  applyAnimLoopMode();
	  setReady(false);
  }

  public boolean isReady() {
	return ready;
  }

  public void setReady(boolean isReady) {
	this.ready = isReady;
  }

  /**
   * Returns only the "zuoqiwuqi/" folder when no weapon is held or the mount type is not 1 to 3.
   * For example, mount type 3 with hand "w1" gives "zuoqiwuqi/qilin_wuqi_w1".
   */
  public String getWeaponPath(){
    String dir = "zuoqiwuqi/";//坐骑动画文件夹
    if(this.owner.getHand() == null || this.owner.getHand().length() <= 0){//如果没有装备武器

    }else
    switch(getSkillProcesser().getMountType())
      {
        case 1:
            dir = dir+("maoke_wuqi_"+this.owner.getHand());
            break;
        case 2:
            dir = dir+("maoke_wuqi_"+this.owner.getHand());
            break;
        case 3:
            dir = dir+("qilin_wuqi_"+this.owner.getHand());
            break;
        default:
            break;
      }

    return dir;
  }

  /**
   * Returns "" with no back item. Otherwise the prefix comes from mount type and gender, where 0
   * selects "women", and the suffix is "chibang" or "longzhihun". For example, mount 1, gender 0
   * and back "chibang2" give "maoke_women_chibang".
   */
  public String getBackPath(){
    String weaponStr="";
    if(this.owner.getBack() != null && this.owner.getBack().length() > 0){
    System.out.println("activeRole.getBack():"+this.owner.getBack());
    switch(getSkillProcesser().getMountType())
    {
      case 1:
        if(owner.roleBase.getGender() == 0)
        	weaponStr+=("maoke_women_");
        else
        	weaponStr+=("maoke_man_");
        break;
      case 2:
    	if(owner.roleBase.getGender() == 0)
    		weaponStr+=("maoke_women_");
    	else
    		weaponStr+=("maoke_man_");
        break;
      case 3:
    	if(owner.roleBase.getGender() == 0)
    		weaponStr+=("qilin_women_");
    	else
    		weaponStr+=("qilin_man_");
        break;
      default:
          break;
    }
    if(this.owner.getBack().startsWith("chibang"))
        weaponStr=weaponStr+"chibang";
    else
        weaponStr=weaponStr+"longzhihun";

    return weaponStr;
    }else{
        return "";
    }
  }

  /**
   * The prefix depends only on mount type, as both gender branches append the same text; other
   * mount types leave only the hair style.
   */
  public String getHairPath(){
      String hairStr="";

      switch(getSkillProcesser().getMountType())
      {
        case 1:
        	if(owner.roleBase.getGender() == 0)
        		hairStr+="maoke_";
        	else
        		hairStr+="maoke_";
            break;
        case 2:
        	if(owner.roleBase.getGender() == 0)
        		hairStr+="maoke_";
        	else
        		hairStr+="maoke_";
            break;
        case 3:
        	if(owner.roleBase.getGender() == 0)
        		hairStr+="qilin_";
        	else
        		hairStr+="qilin_";
           break;
        default:
            break;
      }
      hairStr=hairStr+this.owner.roleBase.getHairStyle();//普通头发文件夹
      return hairStr;
  }

  /**
   * Mount types outside 1 to 3 return "".
   */
  public String getBodyName(){
    String bodyStr="";

    switch(getSkillProcesser().getMountType())
      {
        case 1:
        	if(owner.roleBase.getGender() == 0)
        		bodyStr+="maoke_woman";
        	else
        		bodyStr+="maoke_man";
            break;
        case 2:
        	if(owner.roleBase.getGender() == 0)
        		bodyStr+="maoke_woman";
        	else
        		bodyStr+="maoke_man";
            break;
        case 3:
        	if(owner.roleBase.getGender() == 0)
        		bodyStr+="qilin_women";
        	else
        		bodyStr+="qilin_man";
            break;
        default:
            break;
      }

   return bodyStr;

  }


  /**
   * Three result kinds: "" with no back item, null when the back id does not start with "chibang",
   * otherwise the prefix plus "chibanglight". Callers must handle both empty and null.
   */
  public String getWingLightPath(){
    String wingLightStr="";
    if(this.owner.getBack() != null && this.owner.getBack().length() > 0){
    switch(getSkillProcesser().getMountType())
      {
        case 1:
        	if(owner.roleBase.getGender() == 0)
        		wingLightStr+="maoke_women_";
        	else
        		wingLightStr+="maoke_man_";
            break;
        case 2:
        	if(owner.roleBase.getGender() == 0)
        		wingLightStr+="maoke_women_";
        	else
        		wingLightStr+="maoke_man_";
            break;
        case 3:
        	if(owner.roleBase.getGender() == 0)
        		wingLightStr+="qilin_women_";
        	else
        		wingLightStr+="qilin_man_";
            break;
        default:
            break;
      }
    if(this.owner.getBack().startsWith("chibang")){
      wingLightStr+=("chibang");
      wingLightStr+="light";
      System.out.println("light:"+wingLightStr+"activeRole.roleBase.wingHaloStyle:"+this.owner.roleBase.wingHaloStyle);
    }else
        return null;
    return wingLightStr;
    }else
        return "";
  }


  /**
   * The mount controller's animations are released in addition to the base role's.
   */
  @Override
  public void release(){
      super.release();
      this.getSkillProcesser().releaseAnimations();
  }

  public String getRolePath(){
    return AppState.weaponPath + this.owner.getHand() + "/";
  }

  public final String getWomanWingPath()
  {
    String wingPath = "" + AppState.animationPath;
    // getBack() is null once a worn wing is taken off (Role.loadWingAnims): no wing, no chibang.
    if(this.owner.getBack() != null && this.owner.getBack().startsWith("chibang"))
        wingPath+=("chibang/woman_chibang/");
    else
        wingPath+=("chibang/woman_longzhihun/");

    return wingPath;
  }

  /**
   * Both branches build the same path, so the result is animationPath plus "chibang/woman_light/"
   * for any back value.
   */
  public final String getWomanLightPath()
  {
    String wingLightPath = "" + AppState.animationPath;
     if(this.owner.getBack() != null && this.owner.getBack().startsWith("chibang"))
         wingLightPath+=("chibang/woman_light/");
     else
         wingLightPath+=("chibang/woman_light/");
    System.out.println("lightImage:"+wingLightPath);
    return wingLightPath;
  }

  public String getHairDirPath(){
      String hairDirPath = "" + AppState.animationPath;
      hairDirPath+=("hair/"+this.owner.roleBase.getHairStyle()+"/");

      return hairDirPath;
  }
}
