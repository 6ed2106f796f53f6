/*
 * Dialog warning that speaking on a channel costs gold ingots. onCreate fixes the size at 480x320
 * and sets the four corner images from ChattingManager. It fills the message with the cost from
 * manager.getLevelLimit() and sets up the function button according to whether the wallet can pay.
 * The cancel button always just cancels the dialog.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.GameController;

public class CostRemindDialog2 extends ChattingDialog {

    /**
     * Package-visible so ConfirmClickListener can read it; it is null until onCreate runs.
     */
    CheckBox noRemindBox;
    /**
     * Passed to the channel panel's sendText when the user confirms.
     */
    String channelId;
    private BitmapDrawable[][] cornerDrawables;

    public CostRemindDialog2(Context context, String channelId) {
        super(context,R.layout.chatting_cost_remind);
        this.channelId=channelId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSize(480, 320);
        // The array is 2x2: row 0 is the top and row 1 the bottom, column 0 is the left and column
        // 1 the right.
        cornerDrawables=ChattingManager.getInstance().getButtonBackgrounds(getClass());
        ImageView view=(ImageView)contentView.findViewById(R.id.top_left_corner);
        view.setImageDrawable(cornerDrawables[0][0]);
        view=(ImageView)contentView.findViewById(R.id.top_right_corner);
        view.setImageDrawable(cornerDrawables[0][1]);
        view=(ImageView)contentView.findViewById(R.id.bottom_left_corner);
        view.setImageDrawable(cornerDrawables[1][0]);
        view=(ImageView)contentView.findViewById(R.id.bottom_right_corner);
        view.setImageDrawable(cornerDrawables[1][1]);

        LinearLayout container=(LinearLayout)contentView.findViewById(R.id.layout_container);
        TextView textView=(TextView)contentView.findViewById(R.id.txt_confirm);
        // The cost amount is formatted into the string resource, and the result is parsed as HTML.
        textView.setText(Html.fromHtml(getContext().getString(R.string.chatting_cost_remind_window_text, Integer.valueOf(manager.getLevelLimit().getAmount()))));
        TextView txtPayRemind=(TextView)contentView.findViewById(R.id.txt_pay_remind);
        txtPayRemind.setText(Html.fromHtml(getContext().getString(R.string.chatting_cost_remind_window_text_pay)));
        noRemindBox=(CheckBox)contentView.findViewById(R.id.cbx_no_remind);
        Button button=(Button)contentView.findViewById(R.id.btn_func);
        // If the user can pay, the pay hint is removed and the button confirms. Otherwise the
        // no-remind checkbox is removed, and the button is disabled, labelled pay and given
        // PayClickListener2.
        if(canAfford()){
            container.removeView(txtPayRemind);
            button.setText(R.string.chatting_confirm);
            button.setOnClickListener(new ConfirmClickListener(this));
        }else{
            button.setEnabled(false);
            container.removeView(noRemindBox);
            button.setText(R.string.chatting_pay);
            button.setOnClickListener(new PayClickListener2(this));
        }
        button=(Button)contentView.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new CancelClickListener2(this));
    }





    /**
     * Equal amounts count as affordable: 100 ingots against a cost of 100 gives true.
     */
    private boolean canAfford() {
        return GameController.getInstance().wallet.getGoldIngot()>= manager.getLevelLimit().getAmount();
    }

}
