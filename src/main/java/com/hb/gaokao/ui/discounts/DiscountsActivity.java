/*
 * Lets the user enter a coupon code and submits it through the presenter, then closes once a
 * response arrives. A code of 1 in the response sets Constants.submitCouponSuccess, and the server
 * message is always shown. A positive remaining time starts a countdown in
 * Constants.remainTimeSecond, stored in milliseconds. A Timer thread posts a message every second
 * to a main-thread Handler, which decrements the value and calls the static TimeChanged listener.
 * setTimeChanged must be called before the first tick, because the handler calls the listener
 * without a null check.
 */
package com.hb.gaokao.ui.discounts;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.discounts.IDiscounts;
import com.hb.gaokao.model.data.SubmitCouponBean;
import com.hb.gaokao.presenters.DiscountsPresenter;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import java.util.Timer;
import java.util.TimerTask;

public class DiscountsActivity extends BaseActivity<IDiscounts.Presenter> implements View.OnClickListener, IDiscounts.View {

    private TextView tvTitle;
    private EditText inputDiscounts;
    private TextView btnCancel;
    private TextView btnSure;
    private LinearLayout layoutTitle;
    private LinearLayout line;
    private LinearLayout layoutBtn;
    // Static so a later submission, from another instance, cancels the countdown started earlier.
    private static Timer timer;
    static TimeChanged onTimeChanged;
    private TextInputLayout inputLayoutDiscounts;
    private QMUILoadingView loadingView;
    /**
     * The no-argument Handler is bound to the thread that creates the activity. Each tick's
     * decrement and callback therefore run on the main thread, not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each tick removes one second, in milliseconds.
                Constants.remainTimeSecond -= 1000;
                Log.e(TAG, "onTimeChanged: " + Constants.remainTimeSecond + " this : " + DiscountsActivity.this);
                onTimeChanged.onTimeChanged();

                // For 3 seconds, 3000 ms becomes 2000, 1000, 0, then -1000, when the timer is
                // cancelled. The listener is called four times, the last time with -1000.
                if (Constants.remainTimeSecond < 0) {
                    timer.cancel();
                }

            }
        }
    };
    private String TAG = DiscountsActivity.class.getSimpleName();

    /**
     * Static, so a single listener serves every instance and outlives the activity that set it.
     */
    public static void setTimeChanged(TimeChanged timeChanged) {
        onTimeChanged = timeChanged;
    }


    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        inputDiscounts = (EditText) findViewById(R.id.input_discounts);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        layoutTitle = (LinearLayout) findViewById(R.id.layout_title);
        line = (LinearLayout) findViewById(R.id.line);
        layoutBtn = (LinearLayout) findViewById(R.id.layout_btn);
        loadingView = (QMUILoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_discounts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IDiscounts.Presenter createPresenter() {
        return new DiscountsPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_sure:
                String Coupon = inputDiscounts.getText().toString();
                // Only an empty field is rejected with a toast. Any other text, including spaces,
                // is submitted.
                if (!Coupon.isEmpty()) {
                    presenter.toSubmitCoupon(Coupon);
                    loadingView.setVisibility(View.VISIBLE);
                } else
                    Toast.makeText(DiscountsActivity.this, "请输入优惠码", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void toSubmitCoupon(SubmitCouponBean submitCouponBean) {
        Log.e(TAG, "toSubmitCoupon: " + submitCouponBean);
        loadingView.setVisibility(View.GONE);
        // With a null response the spinner hides and the screen stays open, so the user can try
        // again.
        if (submitCouponBean != null) {
            if (submitCouponBean.getData().getCode() == 1)
                Constants.submitCouponSuccess = true;
            Toast.makeText(this, submitCouponBean.getData().getMsg(), Toast.LENGTH_LONG).show();
            if (submitCouponBean.getData().getRemainTimeSecond() > 0) {
                // The server's value is in seconds, and the countdown works in milliseconds: 90
                // becomes 90000.
                Constants.remainTimeSecond = submitCouponBean.getData().getRemainTimeSecond() * 1000;
                // Cancelling the earlier timer keeps two countdowns from decrementing the same
                // value at once.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }

            // finish() does not stop the countdown. The static timer and the handler it posts to
            // keep ticking after the activity closes.
            finish();
        }
    }

    public interface TimeChanged {
        void onTimeChanged();
    }
}
