/*
 * Switches a phrase row from its read-only text to its edit field and shows the keyboard.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ClickViewHolder;

/** Click to start edit mode. */
class EditPhraseClickListener extends ClickViewHolder {
    final PhraseListAdapter owner;

    EditPhraseClickListener(final PhraseListAdapter owner, final ViewGroup parent,
                            final View container) {
        super(parent, container);
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        View show = this.view.findViewById(R.id.layout_show);
        View edit = this.view.findViewById(R.id.layout_edit);
        // Reverses the default set by createEditView, which shows the text and hides the editor.
        show.setVisibility(View.INVISIBLE);
        edit.setVisibility(View.VISIBLE);

        // Focus is requested before showKeyboard so that the keyboard attaches to this field.
        EditText et = (EditText) this.view.findViewById(R.id.edit_fus);
        et.requestFocus();
        owner.showKeyboard(et);
    }
}
