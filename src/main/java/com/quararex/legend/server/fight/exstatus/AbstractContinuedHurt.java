/*
 * Deals damage over time to the affected fighter. Each inflict builds a magic FightEffect from
 * source, uses the truncated value as its hurt, and applies it to the fighter. It then refreshes
 * the fighter's properties. If that hit leaves the fighter dead, source is credited with the kill
 * and the experience. onAdd runs one inflict as soon as the status is added.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.OutputRecord;

import java.util.List;

/**
 * 持续伤害
 * 
 *
 */
public abstract class AbstractContinuedHurt extends ExStatus {
	/**
	 * Copied onto every effect this status produces as its pure-hurt flag.
	 */
	private boolean pureHurt;
	
	
	/**
	 * 
	 * @param source 伤血者
	 * @param fighter 受伤者
	 * @param pureHurt 是不是纯粹的源于自己的伤血buff
	 */
	public AbstractContinuedHurt(Fighter source,Fighter fighter, boolean pureHurt){
		super(fighter);
		this.source = source;
		this.pureHurt = pureHurt;
	}
	
	/**
	 * 
	 * @param pureHurt 是不是纯粹的源于自己的伤血buff
	 */
	public AbstractContinuedHurt(boolean pureHurt){
		// Leaves fighter and source unset, so both must be assigned before inflict or onAdd runs.
		this.pureHurt = pureHurt;
	}
	

	@Override
	public void inflict() {		
		if(!fighter.isDead()){
			FightEffect effect = new FightEffect(SkillType.magic, source, true);
			// value is a double and the cast truncates toward zero, so a value of 12.9 deals 12.
			effect.setHurt((int)value);
			effect.setPureHurt(pureHurt);
			
			try{
				// If acceptTrick throws, the error is printed and this tick ends before properties
				// are refreshed or any kill is credited.
				fighter.acceptTrick(effect);
			}catch(Exception e){
				e.printStackTrace();
				return;
			}
			
			fighter.notifyPropertiesChanged(false,true);
			if (fighter.isDead() && effect.getOutputRecords() != null){
				for (OutputRecord record : (List<OutputRecord>) effect.getOutputRecords()) {
					// Only records whose target id matches this fighter award the kill and
					// experience to source.
					if (record.getTarget().getId() == fighter.getId()) {
						// 处理击杀事件
						source.killOther(fighter);
						// 处理经验奖励
						source.acceptTrophy(record.getSupplyExperience(),fighter.getInstanceId());
					}
				}			
			}			
		}
	}
	
	@Override
	public void onAdd() {
		inflict();
	}
}
