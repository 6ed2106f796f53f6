/*
 * Commits an edited phrase by normalizing the text and validating it only if it differs from the
 * shown label. It then updates the label and the owner's phrase list, switches the item back to
 * display mode and marks the owner dirty.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ClickViewHolder;

/**
 * Listens the click-event of the "save" button of a chat phrase item.
 */
class EditSaveListener extends ClickViewHolder {

	EditSaveListener(PhraseListAdapter out, ViewGroup parent, View view, Object tag) {
		super(parent, view, tag);
		owner = out;
	}

	/** The out-class adapter instance. */
	private final PhraseListAdapter owner;

	@Override
	public void onClick(View v) {
		TextView text = (TextView) view.findViewById(R.id.txt_fus);
		String old = text.getText().toString();

		EditText edit = (EditText) view.findViewById(R.id.edit_fus);

		String content = owner.normalize(edit.getText().toString());
		// An unchanged but empty phrase is still rejected, so saving an empty new item shows the
		// empty-text message instead of leaving edit mode.
		if (!old.equals(content)) {
			String err = owner.validationError(content);
			if (err != null) {
				owner.showToast(edit, err);
				return;
			}

			text.setText(content);
			owner.phraseList.replace(old, content);
		} else if (content.length() == 0) {
			owner.showToast(edit, owner.context.getString(R.string.chatting_errmsg_empty));
			return;
		}

		owner.hideKeyboard(edit);

		// switch from "edit" to "show"
		View sh = view.findViewById(R.id.layout_show);
		View ed = view.findViewById(R.id.layout_edit);
		sh.setVisibility(View.VISIBLE);
		ed.setVisibility(View.INVISIBLE);

		owner.dirty = true;
	}
}
