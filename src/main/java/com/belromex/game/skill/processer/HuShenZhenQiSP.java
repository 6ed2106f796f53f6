/*
 * Adds nothing to SelfAroundSkillProcesser; all behavior is inherited unchanged.
 */
package com.belromex.game.skill.processer;

public class HuShenZhenQiSP extends SelfAroundSkillProcesser {

}
