/*
 * Feedback form. The user types into a multi-line box, and the submit tap sends the text through
 * FeedBackPresenter if it is long enough. The loading view stays up until getFeedBack. On status
 * 200 the screen confirms with a toast and empties the box. For any other code it only hides the
 * loading view, so the text stays for another try.
 */
package com.hb.gaokao.ui.follow.intent;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.feed.IFeed;
import com.hb.gaokao.model.data.FeedBackBean;
import com.hb.gaokao.presenters.FeedBackPresenter;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class IntentBackActivity extends BaseActivity<IFeed.Presenter> implements IFeed.View,View.OnClickListener{

    private TitleBar topBar;
    private CardView cardMultiline;
    private MultiLineEditText etMultiline;
    private TextView btnSubmit;
    private QMUILoadingView loadingView;


    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        cardMultiline = findViewById(R.id.card_multiline);
        etMultiline = findViewById(R.id.et_multiline);
        btnSubmit = findViewById(R.id.btn_submit);
        loadingView = findViewById(R.id.loading_view);

        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
btnSubmit.setOnClickListener(this);
    }

    @Override
    protected IFeed.Presenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intent_back;
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener, so the view id is checked. Only btn_submit is
        // registered in initListener.
        switch (v.getId()){
            case R.id.btn_submit:
                // Input under 5 characters is rejected locally: "abcd" (length 4) shows the toast
                // and sends nothing, while "abcde" (length 5) is submitted.
                if (etMultiline.getContentText().length()<5){
                    Toast.makeText(this, "最少输入5个字", Toast.LENGTH_SHORT).show();
                }else {
                    presenter.getFeedBack(etMultiline.getContentText());
                    // getFeedBack hides the loading view whatever the status, so a reply with a
                    // non-200 status still clears it.
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void getFeedBack(FeedBackBean feedBackBean) {
        Log.e("TAG", "getFeedBack: "+feedBackBean );
        loadingView.setVisibility(View.GONE);
        if (feedBackBean.getStatus_code()==200){
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            etMultiline.setContentText("");
        }
    }
}
