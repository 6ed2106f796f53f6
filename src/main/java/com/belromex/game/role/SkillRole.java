/*
 * A scene actor with no sprite of its own: draw hands rendering to its SkillProcesser, and
 * addToScene registers it under a time-based id not already in use. Its bounds are a fixed 100x100
 * box whose corner follows the role's position.
 */
package com.belromex.game.role;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill.processer.SkillProcesser;

public class SkillRole extends BaseRole
{
  private SkillProcesser skillProcesser;
  private short[] rect;

  public SkillRole(SkillProcesser skillProcesser)
  {
    this.skillProcesser = null;

    // Indices 2 and 3 hold the fixed 100 by 100 size; computeRect fills 0 and 1 with the position.
    short[] arrayOfShort = new short[4];
    arrayOfShort[2] = 100;
    arrayOfShort[3] = 100;
    this.rect = arrayOfShort;

    this.skillProcesser = skillProcesser;
  }

  public void update()
  {
  }

  public void addToScene()
  {
    this.id = System.currentTimeMillis();
    GameScene currentScene = GameController.getInstance().gameScene;
    // 取一个场景中尚未占用的 id
    while (currentScene.getActorById(this.id) != null)
    {
      this.id = System.currentTimeMillis();
    }

    currentScene.addRole(2, this.id, this);
  }

  @Override
  public void draw(Graphics graphics, int x, int y)
  {
    this.skillProcesser.onDraw(graphics);
  }

  @Override
  public void release()
  {
  }

  @Override
  public short[] computeRect()
  {
    // Positions are truncated to short, and the same array is returned on every call, so a caller
    // sees it change on the next call.
    this.rect[0] = ((short)(int)this.posX);
    this.rect[1] = ((short)(int)this.posY);
    return this.rect;
  }

  @Override
  public short getType2()
  {
    return 2;
  }
}
