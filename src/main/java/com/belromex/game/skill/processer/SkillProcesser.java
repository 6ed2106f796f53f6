/*
 * Per-cast base for skill animations. It holds the cast info, the scene, a pixel offset, paused
 * and finished flags and a list of SpritePlayer effects. SkillProcesserManager sets the skill,
 * calls init once, calls onUpdate every frame, and drops the processer once isFinished is true,
 * clearing its effects. The hooks are empty here, so subclasses override them. The helpers cover
 * several tasks: applying a hit to a role, walking the tiles a moving effect crosses, building [y,
 * x] velocity vectors, pausing off-screen, and timing the cooldown reset that ends the cast.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.skill2.SkillCastInfo;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.server.fight.exception.RoleFightException;

import java.util.ArrayList;

public class SkillProcesser
{
  private SkillCastInfo skill;
  private GameScene scene;
  private float offsetX;
  private float offsetY;
  private boolean finished;
  private boolean paused;
  /**
   * Raw list of SpritePlayer objects, cast on every read; null entries are skipped by clearEffects
   * and renderEffects.
   */
  private ArrayList effects = null;

  public SkillProcesser() {
    this.effects = new ArrayList();
  }

  public void init()
  {
  }

  public void onRender(Graphics g)
  {
  }

  public void onDraw(Graphics g)
  {
  }

  public void onUpdate()
  {
  }

  /**
   * Takes from the front until the list is empty, so each effect is removed before it is disposed.
   */
  public void clearEffects() {
    while (getEffects().size() > 0) {
      SpritePlayer effect = (SpritePlayer)getEffects().get(0);
      getEffects().remove(0);
      if (effect != null)
        effect.dispose();
    }
  }

  public void renderEffects()
  {
    // Only advances each effect's animation, play then update, and draws nothing; while paused
    // every effect stays frozen.
    if (!isPaused())
      for (int i = 0; i < getEffects().size(); i++) {
        SpritePlayer effect = (SpritePlayer)getEffects().get(i);
        if (effect != null) {
          effect.play();
          effect.update();
        }
      }
  }

  public void stopSound()
  {
    // Needs skill, state and state.skill to be set; a skill id with no mapped sound path simply
    // stops nothing.
    String skill_id = getSkill().state.skill.getId();
    String sound_path = (String)BinDataManager.getInstance().soundPaths.get(skill_id);
    if (sound_path != null)
      AppState.soundManager.stop(sound_path);
  }

  public void addEffect(String animFile)
  {
    // Resolves to skillPath + animFile + ".anm" through the shared resource cache.
    SpritePlayer effect = new SpritePlayer(
      AppConfig.getResCache().load(
      AppState.skillPath + animFile + ".anm"));
    this.effects.add(effect);
  }

  public SkillCastInfo getSkill() {
    return this.skill;
  }

  public void setSkill(SkillCastInfo skill) {
    this.skill = skill;
  }

  public ArrayList getEffects() {
    return this.effects;
  }

  public GameScene getScene() {
    return this.scene;
  }

  public void setScene(GameScene scene) {
    this.scene = scene;
  }

  public float getOffsetX() {
    return this.offsetX;
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public float getOffsetY() {
    return this.offsetY;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  public boolean isPaused()
  {
    return this.paused;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public boolean isFinished() {
    return this.finished;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  /**
   * Tracing the two guards: with no StateManager state and role owned here both healRole and
   * castTrick run; with a state only castTrick runs; with no state and another player's role
   * neither runs.
   */
  public void applyEffect(Role role) {
    applyToEnemy(role);
    applyToTarget(role);
  }

  public void applyToEnemy(Role role)
  {
    if ((role == null) || (StateManager.getInstance().hasState()) || (!getScene().isMyRole(role.id))) {
      return;
    }
    healRole(role);
  }

  public void applyToTarget(Role role) {
    if ((role == null) || ((!StateManager.getInstance().hasState()) && (!getScene().isMyRole(role.id)))) {
      return;
    }
    castTrick(role);
  }

  private void castTrick(Role role)
  {
    // The trick is performed only when isValidTarget returns false, and a RoleFightException from
    // doTrick is swallowed.
    if (isValidTarget())
      return;
    try
    {
      role.doTrick(this.skill.endTime, 
        role.direction, this.skill.targetX, 
        this.skill.targetY, this.skill.tileX);
    }
    catch (RoleFightException e)
    {
    }
  }

  private void healRole(Role role) {
    // Either branch stamps the state's end time; e.g. with getRenderSize 800 the else branch sets
    // it 300 ms ahead, while the first branch sends the attack and stamps the current time.
    if ((role.hasSkill("ZhiLiaoShu")) || (!isValidTarget())) {
      GameController.getInstance().sendRequest.sendAttack((RoleActor)role, this.skill);
      this.skill.state.setEndTime(System.currentTimeMillis());
    } else {
      int dt = this.skill.state.skill.getRenderSize() - 500;
      this.skill.state.setEndTime(System.currentTimeMillis() + dt);
    }
  }

  /**
   * Fills tiles with distinct [tileY, tileX] rows crossed from (x1,y1) towards (x2,y2), stepping
   * by (dx,dy); unused rows keep -1,-1.
   */
  public void fillAffectedCells(short[][] tiles, float x1, float y1, float x2, float y2, float dx, float dy)
  {
    for (short[] position : tiles) {
      position[0] = -1;
      position[1] = -1;
    }

    // shrink the step until it is at most 32 x 16
    while ((Math.abs(dx) > 32.0F) || (Math.abs(dy) > 16.0F)) {
      // Both parts are halved together so the direction is kept; e.g. dx 100, dy 20 becomes 50,10
      // then 25,5, fine enough not to jump over a tile.
      dx *= 0.5F;
      dy *= 0.5F;
    }

    short dstTileX = Level.pixelToTileX(x1);
    short dstTileY = Level.pixelToTileY(y1);
    tiles[0][0] = dstTileY;
    tiles[0][1] = dstTileX;

    // When start and end coincide only the start tile is recorded.
    if ((x1 == x2) && (y1 == y2)) {
      return;
    }

    int i = 1;
    float curY = y1;
    float curX = x1;

    do {
      curX += dx;
      curY += dy;

      dstTileX = Level.pixelToTileX(curX);
      dstTileY = Level.pixelToTileY(curY);

      boolean match = false;
      // Duplicate check over all rows, so a tile reached by several steps is stored once and i
      // counts only new tiles.
      for (short[] tile : tiles)
        if ((tile[1] == dstTileX) && (tile[0] == dstTileY)) {
          match = true;
          break;
        }
      if (!match) {
        tiles[i][0] = dstTileY;
        tiles[i][1] = dstTileX;
        i++;
      }
    }while ((i < tiles.length) && ((!GameUtils.isBetween(x2, x1, curX)) && (!GameUtils.isBetween(y2, y1, curY))));
  }

  /**
   * Returns {vy, vx}, index 0 is y and index 1 is x, of length speed towards the role's pixel
   * position from this offset; e.g. offset 0,0, target 30,40, speed 10 gives {8, 6}.
   */
  public float[] computeVelocityToRole(Role role, float speed)
  {
    float[] velocity = new float[2];
    if ((role == null) || (role.pathPoints == null) || (role.isDead())) {
      return velocity;
    }
    float ox = Level.tileToPixelX(role.getX()) - getOffsetX();
    float oy = Level.tileToPixelY(role.getY()) - getOffsetY();

    float distSQ = ox * ox + oy * oy;

    // Already within one step of the role, so a zero vector is returned rather than overshooting.
    if (distSQ < speed * speed) {
      return velocity;
    }

    double len = Math.sqrt(distSQ);
    if (len != 0.0D) {
      velocity[1] = ((float)(ox * speed / len));
      velocity[0] = ((float)(oy * speed / len));
    }

    return velocity;
  }

  /**
   * Same vector as computeVelocityToRole but aimed at a tile, and zero once within 32 pixels (1024
   * is 32 squared).
   */
  public float[] computeVelocity(short tex, short tey, float speed)
  {
    float[] velocity = new float[2];

    float ox = Level.tileToPixelX(tex) - getOffsetX();
    float oy = Level.tileToPixelY(tey) - getOffsetY();

    float distSQ = ox * ox + oy * oy;

    if (distSQ < 1024.0F) {
      return velocity;
    }

    double len = Math.sqrt(distSQ);
    if (len != 0.0D) {
      velocity[1] = ((float)(ox * speed / len));
      velocity[0] = ((float)(oy * speed / len));
    }

    return velocity;
  }

  /**
   * Screen position is the scene offset plus this offset; leaving the screen pauses the processer,
   * and nothing here unpauses it.
   */
  public void checkOutOfBounds() {
    float sx = getScene().getOffsetX() + getOffsetX();
    float sy = getScene().getOffsetY() + getOffsetY();

    if ((sx < 0.0F) || (sx > getScene().screenWidth) || (sy < 0.0F) || (sy > getScene().screenHeight))
      setPaused(true);
  }

  /**
   * Looks up the role whose id is skill.endTime. The result is false in game mode 5, for a missing
   * or own role, or for typeId other than 3 or 8. It is true only when the hero does not count
   * that id as a team member.
   */
  private boolean isValidTarget()
  {
    boolean isValid = false;

    if (GameController.getInstance().gameMode == 5) {
      return isValid;
    }
    long targetId = this.skill.endTime;
    Role role = getScene().getRoleById(targetId);
    if ((role == null) || (getScene().isOwnRole(role))) {
      return false;
    }

    if ((role.typeId != 3) && (role.typeId != 8))
    {
      return false;
    }

    if (scene != null)
    {
        if (!GameController.getInstance().hero.isTeamMember(skill.endTime))
        {
            return true;
        }
    }

    return isValid;
  }

  /**
   * A missing state finishes the processer at once.
   */
  public void updateCooldown(Role me) {
    if (getSkill().state == null) {
      setFinished(true);
      return;
    }

    SkillState state = getSkill().state;

    int skillRate = state.skill != null ? state.skill.getRenderSize() : 0;
    int atkRate = me != null ? me.getAttackRate() : 0;

    // The reset waits for the longer of the two rates; e.g. render size 800 and attack rate 1200
    // reset the state 1200 ms after its end time.
    int maxRate = skillRate >= atkRate ? skillRate : atkRate;
    if ((state.endTime != -1L) && 
      (System.currentTimeMillis() - state.endTime > maxRate)) {
      state.reset();
    }

    // Finishing needs both a pause and an end time of -1, so an unpaused processer keeps running
    // after reset.
    if ((isPaused()) && (state.endTime == -1L))
      setFinished(true);
  }
}
