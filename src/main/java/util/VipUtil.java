/*
 * Shows a two-button dialog on the given activity: the positive button starts VipActivity from
 * that activity, and the negative one only dismisses.
 */
package util;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.hb.gaokao.Activity.VipActivity;

/**
 * 非会员使用会员功能时的提示。
 */
public class VipUtil {

    /**
     * 提示该功能需要开通会员，"开通会员"打开会员页，"取消"关闭提示。
     */
    public static void showVipPrompt(Activity activity) {
        // A null negative listener still dismisses the dialog when tapped.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("该功能需要开通会员后才能使用")
                .setPositiveButton("开通会员", (dialog, which) ->
                        activity.startActivity(new Intent(activity, VipActivity.class)))
                .setNegativeButton("取消", null)
                .show();
    }
}
