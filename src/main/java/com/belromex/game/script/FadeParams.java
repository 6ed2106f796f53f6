/*
 * Plain holder naming the actor, fade type and duration of a screen fade.
 */
package com.belromex.game.script;

import com.belromex.game.role.BaseRole;
import com.belromex.game.sence.ScreenEffect;

/**
 * 渐变参数
 */
public class FadeParams {

    public BaseRole actor;

    public ScreenEffect.FadeType fadeType;

    public float duration;

}
