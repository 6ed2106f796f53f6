/*
 * Drives the switch button's two-frame handshake. onClick moves it from frame 0 to frame 1 with
 * the animation reset, reversed and paused, and onDrag on frame 1 asks the window to flip its slot
 * group in the next onUpdate.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

// 技能切换按钮事件监听器
class RightSkillWindowListener implements TouchListener {

    RightSkillWindowListener(RightSkillWindow owner) {
        this.owner = owner;
    }

    // 检查按钮状态，若处于状态1则请求切换
    @Override
    public void onDrag(short x, short y) {
        if (owner.switchButton.getFrame() == 1) {
            owner.toggleRequested = true;
        }
    }

    // 按钮处于状态0时切换到状态1并重置动画
    @Override
    public void onClick(short x, short y) {
        if (owner.switchButton.getFrame() == 0) {
            owner.switchButton.setFrame(1);
            owner.switchButton.getAnimation().reset();
            owner.switchButton.getAnimation().setReversed(true);
            owner.switchButton.getAnimation().setPlaying(false);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    final RightSkillWindow owner;
}
