/*
 * Marks its RoleCreateWindow for a refresh. The window's onUpdate then calls createRole once and
 * clears the flag.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

// 刷新按钮监听器
class RoleCreateRefreshListener implements TouchListener {

    RoleCreateRefreshListener(RoleCreateWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    // 设置刷新标志
    @Override
    public void onDrag(short x, short y) {
        this.owner.refreshPending = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    final RoleCreateWindow owner;
}
