package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ClickViewHolder;

/**
 * Listens the click-event that leaves the editing state of a chat phrase item,
 * restoring its original text or dropping the item when that text is empty.
 */
class EditConfirmListener extends ClickViewHolder {

	EditConfirmListener(PhraseListAdapter out, ViewGroup parent, View view, Object tag) {
		super(parent, view, tag);
		owner = out;
	}

	/** The out-class adapter instance. */
	private final PhraseListAdapter owner;

	@Override
	public void onClick(View v) {
		EditText edit = (EditText) view.findViewById(R.id.edit_fus);
		owner.hideKeyboard(edit);

		if (tag.toString().length() == 0) {
			container.removeView(view);
			owner.phraseList.remove(tag.toString());
		} else {
			TextView text = (TextView) view.findViewById(R.id.txt_fus);
			edit.setText(tag.toString());
			text.setText(tag.toString());

			View sh = view.findViewById(R.id.layout_show);
			View ed = view.findViewById(R.id.layout_edit);

			sh.setVisibility(View.VISIBLE);
			ed.setVisibility(View.INVISIBLE);
		}
	}
}
