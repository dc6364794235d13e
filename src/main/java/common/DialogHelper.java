/*
 * A single static call builds an AppCompat AlertDialog on the given activity and shows it at once,
 * keeping no reference to it.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 简单的确认对话框。
 */
public class DialogHelper {

    /**
     * 显示标题为 title、内容为 msg 的对话框："确定"调用 listener，"取消"只关闭。
     */
    public static void showDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener listener) {
        // The builder takes its theme from the activity, so an Activity is required rather than an
        // application context.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }
}
