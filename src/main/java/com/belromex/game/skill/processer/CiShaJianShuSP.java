/*
 * Adds nothing to MomentSkillProcesser; all behavior is inherited unchanged.
 */
package com.belromex.game.skill.processer;

public class CiShaJianShuSP extends MomentSkillProcesser {

}
