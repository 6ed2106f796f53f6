/*
 * Builds a new TargetScope on each request from a scope type plus an optional radius and width,
 * both of which default to zero.
 */
package com.quararex.legend.server.fight.skill.scope;

import com.quararex.legend.server.fight.constants.TargetScopeType;

public class TargetScopeFactory {
	public static TargetScopeFactory getInstance(){
		return TargetScopeFactory$SingletonHolder.singleton;
	}
	
	public TargetScope getTargetScope(TargetScopeType type){
		return getTargetScope(type,(short)0,(short)0);
	}
	
	public TargetScope getTargetScope(TargetScopeType type,short radius){
		return getTargetScope(type,radius,(short)0);
	}
	
	public TargetScope getTargetScope(TargetScopeType type,short radius,short width){
		switch(type){
		case direct_selection:return new TouchTargetFighter();
		// Radius becomes the line length here and the rectangle length in the next two cases, with
		// width as the second dimension.
		case own_front_tile:return new TargetLineScopeFighters(radius);
		case target_scope_tile:return new TouchTargetScopePositions(radius,width);
		case own_around_tile:return new TargetScopePositions(radius,width);
		case fighter_self:return new FighterSelf();
		// Any other type raises an unchecked RuntimeException with no message, and null is never
		// returned.
		default: throw new RuntimeException();
		}
	}
	
		
}
