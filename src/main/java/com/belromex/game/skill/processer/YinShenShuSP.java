/*
 * Processer for the YinShenShu skill id, inheriting SelfAroundSkillProcesser behaviour unchanged.
 */
package com.belromex.game.skill.processer;

public class YinShenShuSP extends SelfAroundSkillProcesser {

}
