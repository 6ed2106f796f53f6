package cn.uc.gamesdk.view;

import android.content.Context;
import android.view.View;

class LoadingDialog$1 implements View.OnClickListener {
    final LoadingDialog outerButton;
    final LoadingDialog dialog;
    final Context context;

    LoadingDialog$1(LoadingDialog button, LoadingDialog dialog, Context context) {
        this.outerButton = button;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The dialog hides after a 700 ms delay. The click is then forwarded to the cancel
        // listener, with the cancel layout as the view, if one is set.
        dialog.scheduleHide(context, 700);
        if (outerButton.cancelListener != null) outerButton.cancelListener.onClick(outerButton.cancelLayout);
    }
}
