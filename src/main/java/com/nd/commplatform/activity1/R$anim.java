/*
 * Holds thirteen int constants naming animation entries, each a compile-time constant that javac
 * copies into any class referring to it, so an edited value reaches only code recompiled against
 * it.
 */
package com.nd.commplatform.activity1;

public final class R$anim {
    public static final int gl_left_in = 2130968576;
    public static final int gl_left_out = 2130968577;
    public static final int gl_right_in = 2130968578;
    public static final int gl_right_out = 2130968579;
    public static final int gl_task_finished_ani = 2130968580;
    public static final int nd_flipin = 2130968581;
    public static final int nd_flipin_reverse = 2130968582;
    public static final int nd_flipout = 2130968583;
    public static final int nd_flipout_reverse = 2130968584;
    /**
     * Values rise by one per declaration, so ui_slide_right_out at 2130968588 is gl_left_in at
     * 2130968576 plus twelve.
     */
    public static final int ui_slide_bottom_in = 2130968585;
    public static final int ui_slide_bottom_out = 2130968586;
    public static final int ui_slide_right_in = 2130968587;
    public static final int ui_slide_right_out = 2130968588;
}
