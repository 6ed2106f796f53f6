package com.belromex.game.widgets.ui;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

// 创建角色提示按钮的触摸事件监听器
class RoleCreateButtonListener implements TouchListener {

    RoleCreateButtonListener(RoleCreateWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    // 设置文本输入
    @Override
    public void onDrag(short x, short y) {
        // Binds text input to the owner's textBox on this callback. onClick and onDoubleClick
        // do nothing.
        GameUtils.setupTextInput(this.owner.textBox, R.string.role_create_hint, 7, false, false);
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    final RoleCreateWindow owner;
}
