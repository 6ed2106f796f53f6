/*
 * Lists every tile in a rectangle centred on the requested target point instead of on the fighter,
 * which is not consulted.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.TargetPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * the range rectangle of skill affect;
 *
 */
public class TouchTargetScopePositions extends TargetScopeAdapter {

	private short length= 3;
	private short width= 3;
	
	public TouchTargetScopePositions(short length,short width){
		this.length = length;		
		this.width = width;
	}
	
	@Override
	public List getTargetPositions(Fighter fighter,short to_x,short to_y){
		List list = new ArrayList();
		// Bounds are inclusive and halved by integer division: a target at (20,8) with length 3
		// and width 5 covers x from 18 to 22 and y from 7 to 9, which is 15 tiles.
		int radius_length_left = to_x - width/2;
		int radius_length_right = to_x + width/2;
		int radius_width_up = to_y - length/2;
		int radius_width_down = to_y + length/2;
		// Tiles are added column by column, and each int coordinate is cast back to short for
		// TargetPosition.
		for(int x = radius_length_left;x <= radius_length_right;x++){
			for(int y = radius_width_up;y <= radius_width_down;y++){
				list.add(new TargetPosition((short)x,(short)y));				
			}
		}
		return list;
	}
	
	@Override
	public boolean isMultiple(){
		return true;
	}
}
