/*
 * Handles a click on the add row of the phrase list. It creates an empty phrase row, inserts it,
 * and opens it directly in edit mode with the keyboard shown.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ClickViewHolder;

class AddPhraseClickListener extends ClickViewHolder {
    final PhraseListAdapter owner;

    AddPhraseClickListener(final PhraseListAdapter owner, final ViewGroup parent,
                           final View container) {
        super(parent, container);
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        View newItem = owner.createEditView(container, "");
        // Index 1 places the new row just below the add row at 0. Inserting the empty value at 0
        // in phraseList keeps the two aligned, since adapter position n maps to list index n - 1.
        container.addView(newItem, 1);
        owner.phraseList.insert(0, "", newItem);

        // Start edit mode
        View show = newItem.findViewById(R.id.layout_show);
        View edit = newItem.findViewById(R.id.layout_edit);
        edit.setVisibility(View.VISIBLE);
        show.setVisibility(View.INVISIBLE);

        EditText et = (EditText) newItem.findViewById(R.id.edit_fus);
        et.requestFocus();
        owner.showKeyboard(et);
    }
}
