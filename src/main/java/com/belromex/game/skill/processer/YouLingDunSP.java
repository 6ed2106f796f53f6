/*
 * Processer for the YouLingDun skill id, inheriting DaoshiTileSkillProcesser behaviour unchanged.
 */
package com.belromex.game.skill.processer;

public class YouLingDunSP extends DaoshiTileSkillProcesser {

}
