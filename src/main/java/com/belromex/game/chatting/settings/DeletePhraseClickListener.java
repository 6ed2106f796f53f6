/*
 * Removes one phrase row. Its text, given as the tag, is taken out of the phrase list, the row
 * slides out and is detached, and the adapter is marked dirty so that onReset rewrites the phrase
 * file.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;

import com.belromex.game.chatting.ClickViewHolder;

class DeletePhraseClickListener extends ClickViewHolder {
    final PhraseListAdapter owner;

    DeletePhraseClickListener(final PhraseListAdapter owner, final ViewGroup parent,
                              final View container, final Object tag) {
        super(parent, container, tag);
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.phraseList.remove(tag.toString());
        this.view.startAnimation(owner.slideOutAnimation2);
        container.removeView(this.view);
        owner.dirty = true;
    }
}
