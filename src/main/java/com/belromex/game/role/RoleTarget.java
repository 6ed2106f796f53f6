/*
 * Plain holder for a role's target point and timeout, all starting at -1.
 */
package com.belromex.game.role;

// 角色目标状态
class RoleTarget {

    public long timeout = -1;

    public float targetX = -1;

    public float targetY = -1;

}
