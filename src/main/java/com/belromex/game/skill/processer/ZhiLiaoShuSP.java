/*
 * Processer for the ZhiLiaoShu skill id, inheriting LockSkillProcesser behaviour unchanged.
 */
package com.belromex.game.skill.processer;

public class ZhiLiaoShuSP extends LockSkillProcesser {

}
