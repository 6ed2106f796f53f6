/*
 * Orders missions for the list by higher type first, then by ascending mission id within the same
 * type.
 */
package com.belromex.game.mission2;

import com.belromex.game.client.element.MissionInfoView;

import java.util.Comparator;

class MissionComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) 
	{
		MissionInfoView m1 = (MissionInfoView)lhs;
        MissionInfoView m2 = (MissionInfoView)rhs;
        
        return compareMissions(m1, m2);
	}

    public int compareMissions(MissionInfoView m1, MissionInfoView m2)
    {
    	// Example: with types 1 and 2, comparing (type 1, type 2) gives 2-1=1, so the type-2
    	// mission sorts first; with ids 7 and 3 of one type, 7-3=4, so id 3 comes first.
    	return m1.getType() == m2.getType() ? (int)(m1.getMissionId() - m2.getMissionId()) : (m2.getType() - m1.getType());
    }
		
}
