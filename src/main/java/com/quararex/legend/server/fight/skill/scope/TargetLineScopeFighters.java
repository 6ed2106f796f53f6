/*
 * Builds a straight line of target tiles that starts next to the fighter and runs in its facing
 * direction, ignoring the requested coordinates.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.TargetPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * the range line of skill affect;
 *
 */
public class TargetLineScopeFighters extends TargetScopeAdapter {
	private short length;
	
	public TargetLineScopeFighters(short length){
		this.length = length;
	}
	
	@Override
	public List getTargetPositions(Fighter fighter, short to_x, short to_y){
		// The direction's origin offset serves both as the first step away from the fighter and as
		// the stride between later tiles.
		TargetPosition target = fighter.getDirection().getOriginOffset();
		List list = new ArrayList();
		short origin_x = (short)(fighter.getX()+target.getX());
		short origin_y = (short)(fighter.getY()+target.getY());
		// For example, a fighter at (5,5) with offset (1,0) and length 3 gets (6,5), (7,5) and
		// (8,5); a length of 0 gives an empty list.
		for(short i =0;i<length;i++){
			list.add(new TargetPosition((short)(origin_x + target.getX()*i),
					(short)(origin_y + target.getY()*i)));				
		}
		return list;
	}
	
	@Override
	public boolean isMultiple(){
		return true;
	}
	
}
