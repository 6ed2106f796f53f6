package com.belromex.game.script;

/**
 * TIPS的类型
 * 
 * 
 */
public enum IScript$TipSetType {
    /**
     * The order defines the ordinal values, so add new types at the end to keep existing ones
     * unchanged.
     */
    NORMAL, /** < 一般 */
    /**
     * Deprecated constants stay in place so the ordinals of the entries after them do not shift.
     */
    @Deprecated
    GETLOOT, /** < 废掉 */
    MENU, /** < 小菜单界面 */
    PACKAGE, /** < 背包 */
    ATTRIBUTE, /** < 人物属性 */
    WEAPON, /** < 强化 */
    EXIT_PACKAGE, /** < 退出背包 */
    EXIT_ATTRIBUTE, /** < 退出人物属性 */
    @Deprecated
    MONSTER, /** < 废掉 */
    CHUANCHENG1, /** < 传承 */
    CHUANCHENG2, /** < 传承 */
    CHUANCHENG3, /** < 传承 */
    CHUANCHENG4, /** < 传承 */
    CHUANCHENG5, /** < 传承 */
    CHUANCHENG6, /** < 传承 */
    CHUANCHENG7, /** < 传承 */
    CHUANCHENG8, /** < 传承 */
    CHUANCHENG9, /** < 传承 */
    QIANGHUA1, /** < 强化1 */
    QIANGHUA2, /** < 强化2 */
    QIANGHUA3, /** < 强化3 */
    QIANGHUA4, /** < 强化4 */
    QIANGHUA5, /** < 强化5 */
    QIANGHUA6, /** < 强化6 */
    SKILL1, /** < 技能1 */
    SKILL2, /** < 技能2 */
    SKILL3, /** < 技能3 */
    SKILL4, /** < 技能4 */
    SKILL5, /** < 技能5 */
    MAP1, /** < 地图1 */
    MAP2, /** < 地图2 */
    MAP3, /** < 地图3 */

}
