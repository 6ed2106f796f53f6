/*
 * Assist function that applies its skill's extra status exactly as ExStatusAssistFunction does.
 */
package com.quararex.legend.server.fight.skill.assist;

public class ChuJiJianFa extends ExStatusAssistFunction {
	
}
