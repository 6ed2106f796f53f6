/*
 * Owns the live SkillProcesser list and drives it each frame. addSkill builds a processer by
 * reflection from the skill id, sets the cast info, calls init and stores it. update prunes null
 * and finished entries, clearing the effects of finished ones, and calls onUpdate on the rest,
 * while render calls onRender. Separately, loadAllSkillEffects preloads one sprite per SKILL_NAMES
 * entry into a static array.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.legend.AppState;
import com.belromex.game.skill2.SkillCastInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class SkillProcesserManager
{
  /**
   * Position in this array is the index used in skillEffects.
   */
  public static final String[] SKILL_NAMES = { "HuoQiuShu", "KangJuHuoHuan", "YouHuoZhiGuang", "DiYuHuoYan", "LeiDianShu", "ShunJianYiDong", "FengHuoLun", "BaoLieHuoYan", "HuoQiangShu", "JiGuangDianYing", "DiYuLeiGuang", 
    "MoFaDun", "ShengYanShu", "BingPaoXiao", "ChuJiJianFa", "GongShaJianFa", "HuShenZhenQi", "CiShaJianShu", "BaoYueDao", "YeManChongZhuang", "LieHuoJianFa", "ZhiLiaoShu", "JingShenZhanFa", "ShiDuShu", 
    "LingHunDaoFu", "KuLouZhaoHuanShu", "YinShenShu", "JiTiYinShenShu", "YouLingDun", "ShenShengZhanJiaShu", "ShiZiHou", "KunMoZhou", "QunTiZhiLiaoShu", "ZhaoHuanShenShou", "HongTianLei", "QiangLiHongTianLei" };
  /**
   * Filled by loadAllSkillEffects; entries stay null for names whose animation failed to load.
   */
  private static Sprite[] skillEffects = null;
  private ArrayList processers = null;
  private final String packageName = "com.belromex.game.skill.processer";

  public SkillProcesserManager()
  {
    this.processers = new ArrayList();
  }

  // Instantiates the processer class named "<skillid>SP" by reflection.
  public SkillProcesser createProcesser(String skillid) {
    SkillProcesser result = null;
    try {
      // Any failure, including a missing class, a class without a public no-arg constructor or one
      // not extending SkillProcesser, is logged and yields null.
      result = (SkillProcesser)Class.forName("com.belromex.game.skill.processer" + "." + skillid + "SP").newInstance();
    } catch (Exception e) {
      Logger.error("getSkillProcesser", "不存在技能流程: " + skillid);
      e.printStackTrace();
    }
    return result;
  }

  public void addSkill(SkillCastInfo skill) {
    SkillProcesser processer = createProcesser(skill.state.skill.getId());
    // Skill ids with no processer class are dropped silently.
    if (processer == null) {
      return;
    }
    processer.setSkill(skill);
    processer.init();
    this.processers.add(processer);
  }

  public void update() {
    for (int i = 0; i < this.processers.size(); i++) {
      SkillProcesser p = (SkillProcesser)this.processers.get(i);
      if (p == null) {
        this.processers.remove(i);
        // Stepping back after a removal makes the element that shifted into slot i get checked
        // too.
        i--;
      } else if (p.isFinished()) {
        this.processers.remove(i);
        // Removal comes first so the finished processer is no longer ticked or rendered while its
        // effects are disposed.
        p.clearEffects();
        i--;
      } else {
        p.onUpdate();
      }
    }
  }

  public void render(Graphics g) {
    for (Iterator it = this.processers.iterator(); it.hasNext(); ) {
      SkillProcesser p = (SkillProcesser)it.next();
      if (p != null)
        p.onRender(g);
    }
  }

  public ArrayList getProcessers()
  {
    return this.processers;
  }

  public static void loadAllSkillEffects() {
    int count = SKILL_NAMES.length;
    skillEffects = new Sprite[count];
    for (int i = 0; i < count; i++) {
      ResCache cache = AppConfig.getResCache();
      // File names are the lower-cased skill names, e.g. "huoqiushu.anm".
      String skillName = SKILL_NAMES[i].toLowerCase();
      try {
        skillEffects[i] = cache.load(AppState.skillPath + skillName + ".anm");
      } catch (Exception e) {
        // A failed load is only a warning and leaves that slot null, so the remaining names still
        // load.
        Logger.warn("SkillManager.loadAllSkillEffects", "技能特效动画未找到：" + skillName + "有些技能是没有动画的，正常");
      }
    }
  }
}
