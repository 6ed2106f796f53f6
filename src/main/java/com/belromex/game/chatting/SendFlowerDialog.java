/*
 * A 480x400 dialog that lists the flower options from PushHandle2209.flowers as radio buttons for
 * one recipient, with send and cancel buttons. Each radio button's view id is its option's index.
 * SendFlowerClickListener uses that id to look the option up again, so the option list must not
 * change while the dialog is open.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gartaro.game.message.ArenaOptionsMessage;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.legend.R;
import com.belromex.game.client.pushhandle.PushHandle2209;

public class SendFlowerDialog extends ChattingDialog {

    /**
     * The player whose id goes with the flower request.
     */
    RelationPlayer recipient;

    public SendFlowerDialog(Context context, RelationPlayer recipient) {
        super(context, R.layout.chatting_send_flower);
        this.recipient = recipient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set the size of dialog
        this.setSize(480, 400);

        // load corner background images
        cornerDrawables = ChattingManager.getInstance().getButtonBackgrounds(this.getClass());

        // set the background images of corner
        ImageView corner_top_left = (ImageView) contentView.findViewById(R.id.top_left_corner);
        // Row 0 holds the top corners and row 1 the bottom ones, left before right.
        corner_top_left.setImageDrawable(cornerDrawables[0][0]);

        ImageView corner_top_right = (ImageView) contentView.findViewById(R.id.top_right_corner);
        corner_top_right.setImageDrawable(cornerDrawables[0][1]);

        ImageView corner_bottom_left = (ImageView) contentView.findViewById(R.id.bottom_left_corner);
        corner_bottom_left.setImageDrawable(cornerDrawables[1][0]);

        ImageView corner_bottom_right = (ImageView) contentView.findViewById(R.id.bottom_right_corner);
        corner_bottom_right.setImageDrawable(cornerDrawables[1][1]);

        ArenaOptionsMessage flowers = PushHandle2209.flowers;
        typeGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup1);
        // Option r becomes the radio button with id r at position r; with three options the ids
        // are 0, 1 and 2. The first is checked, so a choice exists by default unless the list is
        // empty.
        for (int r = 0; r < flowers.getOptions().size(); r++) {
            RadioButton rb = new RadioButton(this.getContext());
            rb.setId(r);// 单选框的id为选择的序号
            rb.setText(((NpcOption) flowers.getOptions().get(r)).getTitle());// 单选框的字显示,
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            typeGroup.addView(rb, r, params);// 为容器添加单选框

            if (r == 0) {
                rb.setChecked(true);
            }

        }
        
        Button btn_func = (Button) contentView.findViewById(R.id.btn_func);
        btn_func.setOnClickListener(new SendFlowerClickListener(this));

        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new CancelClickListener(this));
    }


    // the background images of corner
    private BitmapDrawable[][] cornerDrawables;

    /**
     * Set in onCreate and read by SendFlowerClickListener.
     */
    RadioGroup typeGroup;

}
