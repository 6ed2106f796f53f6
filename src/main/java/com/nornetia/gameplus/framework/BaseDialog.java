/*
 * Translucent two-button dialog: the constructor fades the window, and onCreate inflates the
 * layout, fills the text from getShareContent and routes both buttons through one click listener
 * to okFun or cancleFun. Subclasses override those three methods; by default both buttons just
 * dismiss and the text is empty.
 */
package com.nornetia.gameplus.framework;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;

/**
 * 分享对话框
 */
public class BaseDialog extends Dialog
{
    private Button mOk;
    private Button mCancel;
    private TextView mContent;
    private LayoutInflater factory;
    public Activity act;
    private String cancelText;

    public BaseDialog(Activity ctx)
    {
        this(ctx, R.style.gl_dialog_share);
    }

    public BaseDialog(Activity context, int theme)
    {
        super(context, theme);
        act = context;
        factory = LayoutInflater.from(act);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window alpha 0.85 makes the whole dialog slightly see-through.
        params.alpha = 0.85F;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate once, on the first show, so everything set here is read at that
        // point.
        View view = factory.inflate(R.layout.gl_addvalue_dialog, null);
        setContentView(view);
        mOk = (Button) findViewById(R.id.gl_btn_ok);
        mCancel = (Button) findViewById(R.id.gl_btn_cancel);
        mContent = (TextView) findViewById(R.id.gl_txt_share_content);
        mOk.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
        // getShareContent is asked once here; later changes to what it returns do not reach the
        // shown text.
        mContent.setText(getShareContent());

        // cancelText is only read here, so setCancelText must be called before the first show to
        // change the button label; null keeps the layout's own label.
        if (cancelText != null)
        {
            mCancel.setText(cancelText);
        }
    }

    /**
     * 获取对话框提示内容，子类实现
     *
     * @return 提示内容
     */
    public String getShareContent()
    {
        return "";
    }

    /**
     * Shared by both buttons; it dispatches on the clicked view's id and ignores any other id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.gl_btn_ok:
                {
                    okFun();
                }
                break;
                case R.id.gl_btn_cancel:
                {
                    cancleFun();
                }
                break;
                default:
                    break;
            }
        }

    };

    /**
     * 确定按钮事件，子类实现
     */
    public void okFun()
    {
        this.dismiss();
    }

    /**
     * 取消按钮事件，子类实现
     */
    public void cancleFun()
    {
        this.dismiss();
    }

    /**
     * 设置"取消"按钮的text
     */
    public void setCancelText(String text)
    {
        this.cancelText = text;
    }

}
