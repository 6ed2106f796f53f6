/*
 * Edits the user's stored chat phrases, which are kept one per line in a text file on external
 * storage. The constructor loads the file into phraseList, the keyed list inherited as itemList.
 * The adapter shows an add row at position 0, followed by one row per phrase, each with a
 * read-only text layout and an edit layout. The click listeners change phraseList, a delete sets
 * dirty, and onReset writes the whole list back only while dirty is set.
 */
package com.belromex.game.chatting.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.chatting.KeyedItem;
import com.belromex.game.chatting.KeyedOrderedList;
import com.belromex.game.chatting.MessageAdapter;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

public class PhraseListAdapter extends MessageAdapter {
    /**
     * Set by DeletePhraseClickListener and cleared by onDataChanged. isSelectable reports it, and
     * onReset saves only while it is true.
     */
    boolean dirty;
    KeyedOrderedList phraseList;
    Animation slideOutAnimation2;
    /**
     * Built lazily on the first request for position 0 and returned for that position from then
     * on.
     */
    private View addButtonView;

    public PhraseListAdapter(Context context) {
        super(context, new PhraseKeyer(), new PhraseFactory());
        dirty = false;
        this.phraseList = itemList;

        loadPhrases();
        slideOutAnimation2 = AnimationUtils.loadAnimation(context,
                R.anim.ui_slide_right_out);
    }

    private void loadPhrases() {
        try {
            // Each line is trimmed and blank lines are skipped, so "  hi  " loads as "hi". A
            // missing file only logs a warning and leaves the list empty.
            BufferedReader reader = new BufferedReader(new FileReader("/sdcard/snda/sdg/legend_world/txt/fus"));
            while (true) {
                String phrase = reader.readLine();
                if (phrase == null) {
                    break;
                } else {
                    phrase = phrase.trim();
                    if (phrase.length() > 0) {
                        phraseList.add(phrase);
                    }
                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            ChatTextUtils.logWarn("FUS file not find at /sdcard/snda/sdg/legend_world/txt/fus");
        } catch (IOException e) {
            ChatTextUtils.logError("Read FUS file error.", e);
        }
    }

    private View createAddView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chatting_add_fus, null);
        view.setClickable(true);
        view.setOnClickListener(new AddPhraseClickListener(this, parent, null));
        ((ImageView) view.findViewById(R.id.img_add)).setImageDrawable(settings.getIcon("edit"));
        return view;
    }

    public int getCount() {
        // Adds one row for the add button ahead of the phrases: three phrases give a count of 4.
        return super.getCount() + 1;
    }

    public Object getItem(int position) {
        // Position 0 is the add row, so phrase positions shift by one: position 3 reads super item
        // 2.
        if (position == 0) {
            return "";
        } else {
            return super.getItem(position - 1);
        }
    }

    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    /**
     * convertView is ignored. The add row is a single cached view, and each phrase row is the view
     * stored on its KeyedItem, created once from the value it held at that time.
     */
    public View getView(int index, View convertView, ViewGroup parent) {
        View view;
        if (index == 0) {
            if (addButtonView == null) {
                addButtonView = createAddView(parent);
            }
            view = addButtonView;
        } else {
            KeyedItem item = phraseList.get(index - 1);
            String s = (String) item.getValue();
            view = (View) item.getView();
            if (view == null) {
                view = createEditView(parent, s);
                item.setView(view);
            }
        }
        return view;
    }

    /**
     * Returns null when the text is acceptable. Otherwise it returns the first failing message in
     * this order: empty, over 40 characters (41 fails, 40 passes), or already in phraseList.
     */
    String validationError(String text) {
        if (text.length() == 0) {
            return context.getString(R.string.chatting_errmsg_empty);
        } else if (text.length() > 40) {
            return context.getString(R.string.chatting_content_length_exceed, 40);
        } else if (phraseList.contains(text)) {
            return context.getString(R.string.chatting_errmsg_exist);
        } else {
            return null;
        }
    }

    /**
     * Trims the ends, then deletes every carriage return and line feed anywhere in the text.
     * Nothing replaces them, so a line break between "a" and "b" yields "ab".
     */
    String normalize(String source) {
        StringBuffer sb = new StringBuffer(source.trim());
        int pos;
        while (true) {
            pos = sb.indexOf("\r");
            if (pos < 0) {
                break;
            } else {
                sb.delete(pos, pos + 1);
            }
        }
        while (true) {
            pos = sb.indexOf("\n");
            if (pos < 0) {
                break;
            } else {
                sb.delete(pos, pos + 1);
            }
        }
        return sb.toString();
    }

    /**
     * The phrase text s is bound into the delete, cancel and ok listeners when the row is built,
     * so they act on the text the row had at creation.
     */
    View createEditView(ViewGroup parent, String s) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chatting_edit_fus, null);
        // Init texts
        ((TextView) view.findViewById(R.id.txt_fus)).setText(s);
        EditText et = (EditText) view.findViewById(R.id.edit_fus);
        et.setOnKeyListener(settings.getKeyListener());
        // No extract UI keeps the field inline rather than in a full-screen editor, and the send
        // action sets the keyboard's action key.
        et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        et.setText(s);

        // Init buttons
        ImageButton btn = (ImageButton) view.findViewById(R.id.btn_modify);
        btn.setImageDrawable(settings.getIcon("edit"));
        btn.setOnClickListener(new EditPhraseClickListener(this, parent, view));

        btn = (ImageButton) view.findViewById(R.id.btn_delete);
        btn.setImageDrawable(settings.getIcon("delete"));
        btn.setOnClickListener(new DeletePhraseClickListener(this, parent, view, s));

        btn = (ImageButton) view.findViewById(R.id.btn_cancel);
        btn.setImageDrawable(settings.getIcon("cancel"));
        btn.setOnClickListener(new EditConfirmListener(this, parent, view, s));

        btn = (ImageButton) view.findViewById(R.id.btn_ok);
        btn.setImageDrawable(settings.getIcon("ok"));
        btn.setOnClickListener(new EditSaveListener(this, parent, view, s));

        // Default show
        View show = view.findViewById(R.id.layout_show);
        View edit = view.findViewById(R.id.layout_edit);
        // Rows start in show mode; EditPhraseClickListener and AddPhraseClickListener swap the two
        // layouts.
        edit.setVisibility(View.INVISIBLE);
        show.setVisibility(View.VISIBLE);

        view.findViewById(R.id.btn_modify).setClickable(true);
        view.findViewById(R.id.btn_delete).setClickable(true);
        return view;
    }

    @Override
    public boolean isSelectable() {
        return dirty;
    }

    @Override
    public void onDataChanged() {
        dirty = false;
    }

    @Override
    public void onReset() {
        if (isSelectable()) {
            try {
                PrintStream ps = new PrintStream(new FileOutputStream("/sdcard/snda/sdg/legend_world/txt/fus"));
                Iterator iter = phraseList.getItems().iterator();
                while (iter.hasNext()) {
                    KeyedItem item = (KeyedItem) iter.next();
                    String text = (String) item.getValue();
                    ps.println(text);
                }
                ps.close();
            } catch (Throwable e) {
                ChatTextUtils.logError("Save FUS fail.", e);
            }
            ChattingManager.getInstance().getChatDialog().refreshCurrentTab();
        }
    }

    @Override
    public void clear() {
    }
}
