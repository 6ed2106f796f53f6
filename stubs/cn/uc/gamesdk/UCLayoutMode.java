/*
 * Stand-in for the UC game SDK's login layout mode (the SDK no longer uses it).
 */
package cn.uc.gamesdk;

public enum UCLayoutMode {
}
