/*
 * Stand-in for the UC game SDK's screen style: standard (the default) or simple.
 */
package cn.uc.gamesdk;

public enum UCUIStyle {
	STANDARD, SIMPLE
}
