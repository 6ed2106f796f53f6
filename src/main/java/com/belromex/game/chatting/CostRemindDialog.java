/*
 * A 480x320 chat dialog that tells the user what sending to a role costs, then offers either a
 * confirm or a pay button. The cost comes from the manager's VIP limit when costType is 0 and from
 * its daily limit otherwise. That cost is compared against the wallet's gold ingots.
 * TransmitConfirmClickListener reads roleInfo, costType and noRemindCheckBox after the user
 * confirms.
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

public class CostRemindDialog extends ChattingDialog {

    ChatRole roleInfo;


    byte costType;

    public CostRemindDialog(Context context, ChatRole roleInfo, byte costType) {
        super(context, R.layout.chatting_cost_remind);

        this.roleInfo = roleInfo;
        this.costType = costType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set the size of dialog
        this.setSize(480, 320);

        // load corner background images
        cornerDrawables = ChattingManager.getInstance().getButtonBackgrounds(this.getClass());
        // set the background images of corner
        ImageView corner_top_left = (ImageView) contentView.findViewById(R.id.top_left_corner);
        // Row 0 of cornerDrawables holds the top corners and row 1 the bottom ones, left before
        // right.
        corner_top_left.setImageDrawable(cornerDrawables[0][0]);

        ImageView corner_top_right = (ImageView) contentView.findViewById(R.id.top_right_corner);
        corner_top_right.setImageDrawable(cornerDrawables[0][1]);

        ImageView corner_bottom_left = (ImageView) contentView.findViewById(R.id.bottom_left_corner);
        corner_bottom_left.setImageDrawable(cornerDrawables[1][0]);

        ImageView corner_bottom_right = (ImageView) contentView.findViewById(R.id.bottom_right_corner);
        corner_bottom_right.setImageDrawable(cornerDrawables[1][1]);

        LinearLayout layout_container = (LinearLayout) contentView.findViewById(R.id.layout_container);


        // costType 0 selects the VIP limit; any other value, such as 1, selects the daily limit.
        CostInfo costInfo = this.costType == 0 ? manager.getVipLimit() : manager.getDailyLimit();

        
        TextView textConfirm= (TextView) contentView.findViewById(R.id.txt_confirm);
        textConfirm.setText(Html.fromHtml(this.getContext().getString(R.string.chatting_transmit_cost_remind_window_text,
                roleInfo.getName(), costInfo.getAmount())));
        
        TextView payRemind = (TextView) contentView.findViewById(R.id.txt_pay_remind);
        
        payRemind.setText(Html.fromHtml(this.getContext().getString(R.string.chatting_cost_remind_window_text_pay)));

        noRemindCheckBox = (CheckBox) contentView.findViewById(R.id.cbx_no_remind);

        Button btn_func = (Button) contentView.findViewById(R.id.btn_func);

        // Exactly one of the pay reminder and the no-remind checkbox stays in the layout. Example:
        // a cost of 50 with 50 ingots is affordable because the test is >=; with 49 ingots the
        // checkbox is removed and the button becomes the pay button.
        if (this.canAfford(costInfo.getAmount())) {
            layout_container.removeView(payRemind);
            btn_func.setText(R.string.chatting_transmit_confirm);

            btn_func.setOnClickListener(new TransmitConfirmClickListener(this));
        } else {
            btn_func.setEnabled(false);

            layout_container.removeView(noRemindCheckBox);
            btn_func.setText(R.string.chatting_pay);

            btn_func.setOnClickListener(new PayClickListener(this));
        }

        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new DialogCancelClickListener(this));
    }

    private boolean canAfford(int cost) {
    	return GameController.getInstance().wallet.getGoldIngot() >= cost;
    }

    // the background images of corner
    private BitmapDrawable[][] cornerDrawables;

    /**
     * Assigned in onCreate, so it is null until the dialog is created; it is still referenced
     * after being removed from the layout.
     */
    CheckBox noRemindCheckBox;
}
