/*
 * Named touch listener attached to each skill slot button, built with the skill id as its name.
 * None of its three event handlers does anything.
 */
package com.belromex.game.widgets.ui;

class SkillItemListener extends NamedTouchListener {
    final SkillPageWindow owner;



    SkillItemListener(SkillPageWindow owner,String rawName) {
          super(rawName);
          this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {

    }

    @Override
    public void onDoubleClick(short x, short y) {


    }
}
