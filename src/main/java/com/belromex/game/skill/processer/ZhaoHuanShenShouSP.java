/*
 * Processer for ZhaoHuanShenShou, inheriting SelfAroundSkillProcesser behaviour unchanged.
 */
package com.belromex.game.skill.processer;

public class ZhaoHuanShenShouSP extends SelfAroundSkillProcesser {

}
