/*
 * Maps a simple class name in this package to an assist function, creating it by reflection on
 * first request and caching it so later requests for that name return the same shared instance.
 * Any failure to load or instantiate falls back to an EmptyAssistFunction, and that fallback is
 * cached too, so an unknown name does nothing.
 */
package com.quararex.legend.server.fight.skill.assist;

import java.util.HashMap;
import java.util.Map;

public class AssistFunctionFactory {
	
	/**
	 * Created eagerly and returned by getInstance.
	 */
	private static AssistFunctionFactory assistFunctionFactory = new AssistFunctionFactory();
	private final String PACKAGE = "com.quararex.legend.server.fight.skill.assist";
	
	/**
	 * Name-to-instance cache; entries are never removed, so each name is resolved at most once.
	 */
	@SuppressWarnings("unchecked")
	private Map assistFunctions;
	
	public static AssistFunctionFactory getInstance(){
		return assistFunctionFactory;
	}
	
	
	@SuppressWarnings("unchecked")
	private AssistFunctionFactory() {
		assistFunctions = new HashMap();
	}

	@SuppressWarnings("unchecked")
	public AssistFunction getAssistFunction(String assistFunctionName){
		AssistFunction assistFunction = (AssistFunction)assistFunctions.get(assistFunctionName);
		if(assistFunction == null){
			try {
				// The name is appended to this package, e.g. "JingShenZhanFa" loads that class
				// from the assist package; it needs an accessible no-argument constructor.
				Class functionClass = Class.forName(PACKAGE +"."+ assistFunctionName);
				assistFunction = (AssistFunction) functionClass.newInstance();
				if(assistFunction==null)
					assistFunction = new EmptyAssistFunction();
			} catch (Exception e) {
				assistFunction = new EmptyAssistFunction();
			}
			assistFunctions.put(assistFunctionName, assistFunction);
		}
		return assistFunction;
	}
	
	public static void main(String[] args) {
		
	}
	
}
