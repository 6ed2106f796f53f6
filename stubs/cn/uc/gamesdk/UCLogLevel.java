/*
 * Stand-in for the UC game SDK's log level: the level the game asks for at init.
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
