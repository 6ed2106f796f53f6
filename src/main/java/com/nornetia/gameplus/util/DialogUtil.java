package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 创建Dialog的工具类
 */
public class DialogUtil {

    /**
     * 显示简单的信息对话框
     *
     * @param activity   指定的activity
     * @param iconID     icon id
     * @param title      标题 id
     * @param msg        确定按钮文字 id
     * @param positiveFn 确定回调
     * @return Dialog
     */
    public static Dialog openMsgDialog(Activity activity, int iconID, int title, int msg, DialogInterface.OnClickListener positiveFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setPositiveButton(msg, positiveFn).create();
    }

    /**
     * 显示简单的信息对话框
     *
     * @param activity   指定的activity
     * @param iconID     icon id
     * @param title      标题
     * @param msg        确定按钮文字
     * @param positiveFn 确定回调
     * @return Dialog
     */
    public static Dialog openMsgDialog(Activity activity, int iconID, String title, String msg, DialogInterface.OnClickListener positiveFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setPositiveButton(msg, positiveFn).create();
    }

    /**
     * 显示带有确定取消的信息对话框
     *
     * @param activity   指定的activity
     * @param iconID     icon id
     * @param title      标题 id
     * @param positive   确定按钮文字 id
     * @param negative   取消按钮文字 id
     * @param positiveFn 确定回调
     * @param negativeFn 取消回调
     * @return Dialog
     */
    public static Dialog openMsgDialog(Activity activity, int iconID, int title, int positive, int negative, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setPositiveButton(positive, positiveFn).setNegativeButton(negative, negativeFn).create();
    }

    /**
     * 显示带有确定取消的信息对话框
     *
     * @param activity   指定的activity
     * @param iconID     icon id
     * @param title      标题
     * @param positive   确定按钮文字
     * @param negative   取消按钮文字
     * @param positiveFn 确定回调
     * @param negativeFn 取消回调
     * @return Dialog
     */
    public static Dialog openMsgDialog(Activity activity, int iconID, String title, String positive, String negative, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setPositiveButton(positive, positiveFn).setNegativeButton(negative, negativeFn).create();
    }

    /**
     * 显示长信息对话框
     *
     * @param activity   指定的activity
     * @param iconID     icon id
     * @param title      标题
     * @param message    信息内容
     * @param positive   确定按钮文字
     * @param negative   取消按钮文字
     * @param positiveFn 确定回调
     * @param negativeFn 取消回调
     * @return Dialog
     */
    public static Dialog openLongMsgDialog(Activity activity, int iconID, String title, String message, String positive, String negative, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setMessage(message).setPositiveButton(positive, positiveFn).setNegativeButton(negative, negativeFn).create();
    }

    /**
     * 显示带有selectListener的信息对话框
     *
     * @param activity 指定的activity
     * @param iconID   icon id
     * @param title    标题
     * @param items    信息内容
     * @param selectFn selectListener
     * @return Dialog
     */
    public static Dialog openListDialog(Activity activity, int iconID, String title, String[] items, DialogInterface.OnClickListener selectFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setItems(items, selectFn).create();
    }

    /**
     * 显示单选对话框
     *
     * @param activity        指定的activity
     * @param iconID          icon id
     * @param title           标题
     * @param items           选项数组
     * @param positive        positive信息内容
     * @param negative        negative信息内容
     * @param selectchangeLin 当selection改变的回调
     * @param positiveFn      确定回调
     * @param negativeFn      取消回调
     * @return Dialog
     */
    public static Dialog openSingleChoiceDialog(Activity activity, int iconID, String title, String[] items, String positive, String negative, DialogInterface.OnClickListener selectchangeLin, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setSingleChoiceItems(items, 0, selectchangeLin).setPositiveButton(positive, positiveFn).setNegativeButton(negative, negativeFn).create();
    }

    /**
     * 显示多项选择对话框
     *
     * @param activity        指定的activity
     * @param iconID          icon id
     * @param title           标题
     * @param items           信息内容
     * @param checkedItems    checkedItems
     * @param positive        确定信息内容
     * @param negative        取消信息内容
     * @param selectchangeLin 当selection改变的回调
     * @param positiveFn      确定回调
     * @param negativeFn      取消回调
     * @return Dialog
     */
    public static Dialog openMultChoiceDialog(Activity activity, int iconID, String title, String[] items, boolean[] checkedItems, String positive, String negative, DialogInterface.OnMultiChoiceClickListener selectchangeLin, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setMultiChoiceItems(items, checkedItems, selectchangeLin).setPositiveButton(positive, positiveFn).setNegativeButton(negative, negativeFn).create();
    }

    /**
     * 显示带试图的对话框
     *
     * @param activity      指定的activity
     * @param iconID        icon id
     * @param title         标题
     * @param layout        试图
     * @param positiveLabel 确定信息内容
     * @param negativeLabel 取消信息内容
     * @param positiveFn    确定回调
     * @param negativeFn    取消回调
     * @return Dialog
     */
    public static Dialog openViewDialog(Activity activity, int iconID, String title, View layout, String positiveLabel, String negativeLabel, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setView(layout).setPositiveButton(positiveLabel, positiveFn).setNegativeButton(negativeLabel, negativeFn).create();
    }

    /**
     * 显示带试图的对话框
     *
     * @param activity      指定的activity
     * @param iconID        icon id
     * @param title         标题 id
     * @param layout        试图
     * @param positiveLabel 确定信息内容 id
     * @param negativeLabel 取消信息内容 id
     * @param positiveFn    确定回调
     * @param negativeFn    取消回调
     * @return Dialog
     */
    public static Dialog openViewDialog(Activity activity, int iconID, int title, View layout, int positiveLabel, int negativeLabel, DialogInterface.OnClickListener positiveFn, DialogInterface.OnClickListener negativeFn) {
        return new AlertDialog.Builder(activity).setIcon(iconID).setTitle(title).setView(layout).setPositiveButton(positiveLabel, positiveFn).setNegativeButton(negativeLabel, negativeFn).create();
    }
}
