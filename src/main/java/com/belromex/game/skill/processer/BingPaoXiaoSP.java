/*
 * Adds nothing to TileSkillProcesser; all behavior is inherited unchanged.
 */
package com.belromex.game.skill.processer;

public class BingPaoXiaoSP extends TileSkillProcesser {

}
