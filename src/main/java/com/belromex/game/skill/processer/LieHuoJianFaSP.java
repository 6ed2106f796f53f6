package com.belromex.game.skill.processer;

/**
 * 烈火剑法
 *
 */
public class LieHuoJianFaSP extends MomentSkillProcesser {
}
