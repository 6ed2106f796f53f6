/*
 * Builds a search box: a transparent EditText spanning the width, with a 24-by-24 clear icon
 * pinned over its right edge. Every constructor stores the caller's id, builds both children and
 * then wires them, so the id is set before initViews runs. The clear icon shows only while the
 * field holds text, and tapping it empties the field.
 */
package cn.uc.gamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.image.ImageLoader2;

public class SearchInputView extends RelativeLayout {
    /**
     * Given to the EditText and used as the anchor of the clear icon's ALIGN_RIGHT rule, so it
     * must identify that field among this layout's children.
     */
    private int inputId;
    EditText inputField;
    ImageView clearButton;

    public SearchInputView(Context context, int inputId) {
        super(context);
        this.inputId = inputId;
        initViews();
        bindListeners();
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyle, int inputId) {
        super(context, attrs, defStyle);
        this.inputId = inputId;
        initViews();
        bindListeners();
    }

    public SearchInputView(Context context, AttributeSet attrs, int inputId) {
        super(context, attrs);
        this.inputId = inputId;
        initViews();
        bindListeners();
    }

    /**
     * Static, so the drawable is loaded once, from the first instance's Context, and shared by
     * every later instance.
     */
    private static BitmapDrawable clearIcon;
    
    private void initViews() {
        if (clearIcon == null) {
            clearIcon = ImageLoader2.loadDrawable(getContext(), "ucgamesdk/images/uc_delete.png");
        }
        
        inputField = new EditText(getContext());
        
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        inputField.setGravity(Gravity.CENTER_VERTICAL);
        inputField.setLayoutParams(params);
        inputField.setId(inputId);
        inputField.setBackgroundColor(Color.TRANSPARENT);
        
        clearButton = new ImageView(getContext());
        LayoutParams params2 = new LayoutParams(
                DensityUtil2.dpToPx(24),
                DensityUtil2.dpToPx(24));
        params.setMargins(0, 0, 0, 0);
        params2.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Lines the icon's right edge up with the field's right edge. Because the icon is added
        // after the field, it draws over the text area.
        params2.addRule(ALIGN_RIGHT, inputId);
        clearButton.setLayoutParams(params2);
        clearButton.setBackgroundDrawable(clearIcon);
        addView(inputField);
        addView(clearButton);
    }

    private void bindListeners() {
        if ((inputField == null) || (clearButton == null))
            return;
        
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the field fires the watcher below, which hides the icon.
                inputField.setText("");
            }
        });
        
        // Hidden at first because the field starts empty.
        clearButton.setVisibility(View.GONE);
        
        inputField.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit, not the total length.
                if (count > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged and checks the whole text, so it sets the final state.
                // Deleting one character of "ab" first hides the icon (count 0), then shows it
                // again (length 1).
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Exposes the inner EditText so callers can read its text or attach listeners.
     */
    public EditText getInputField() {
        return inputField;
    }
    
    
}
