/*
 * Lists every tile in a rectangle centred on the fighter and ignores the requested target
 * coordinates.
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
public class TargetScopePositions extends TargetScopeAdapter {

	private short length;
	private short width;
	
	public TargetScopePositions(short length,short width){
		this.length = length;		
		this.width = width;
	}
	
	@Override
	public List getTargetPositions(Fighter fighter,short to_x,short to_y){
		List list = new ArrayList();
		// Width spans x and length spans y, and each half is found by integer division, so at x=10
		// a width of 2 or of 3 both give columns 9 to 11.
		int radius_length_left = fighter.getX() - width/2;
		int radius_length_right = fighter.getX()+width/2;
		int radius_width_up = fighter.getY() - length/2;
		int radius_width_down = fighter.getY() + length/2;
		// Both bounds are inclusive, and tiles are added column by column, with each coordinate
		// cast back to short for TargetPosition.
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
