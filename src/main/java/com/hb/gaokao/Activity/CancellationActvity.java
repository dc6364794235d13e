/*
 * Shows a notice screen with two ways out: Exit just closes it, and Next opens
 * CancellationReasonActivity and closes this screen.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import utils.StatusBarUtil;

public class CancellationActvity extends BaseActivity {

    public ImageView exitButton;

    public TextView knowButton;
    public TextView contentView;
    public TextView nextButton;
    public TextView titleView;

    public final void initViews(){
        exitButton=findViewById(R.id.exit);
        titleView=findViewById(R.id.modify_title);
        knowButton=findViewById(R.id.cancellation_know);
        contentView=findViewById(R.id.tv_content);
        nextButton=findViewById(R.id.next);

        exitButton.setOnClickListener(v -> finish());
        nextButton.setOnClickListener(this::onNextClick);

    }




    /**
     * The layout must be set before initViews looks up its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_actvity);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        initViews();

    }

    private void onCloseClick(View v){
        finish();
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back on the reason
     * screen does not return here.
     */
    private void onNextClick(View v){
        startActivity(new Intent(this,CancellationReasonActivity.class));
        finish();
    }

    /**
     * Pauses and resumes the analytics session together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
