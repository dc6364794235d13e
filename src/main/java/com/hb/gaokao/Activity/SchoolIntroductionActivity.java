/*
 * Shows either a school introduction or a major introduction on one screen, chosen by the "type"
 * Intent extra. onCreate inflates the layout, styles the status bar, then calls initViews, which
 * binds every view and fills it from the Intent. For "school" only the content view is shown, with
 * the plain "introduction" text. For any other type all four sections are shown, filled from a
 * serialized major bean passed as "content". The back image finishes the activity, and pause and
 * resume are reported to MobclickAgent.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.gaokao.Bean.MajorInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import utils.StatusBarUtil;

public class SchoolIntroductionActivity extends BaseActivity {
    public ImageView finishButton;
    public TextView titleView;
    public TextView majorSummaryLabel,contentView,trainLabel,trainContent,trainRequirementLabel,trainRequirementContent,knowledgeLabel,knowledgeContent;
    public String type;
    public String introduction;

    public final void initViews() {
        finishButton=findViewById(R.id.finish);
        titleView=findViewById(R.id.title);
        majorSummaryLabel=findViewById(R.id.zhuanyejiasao);
        contentView=findViewById(R.id.zhuanye_content);
        trainLabel=findViewById(R.id.train);
        trainContent=findViewById(R.id.train_content);
        trainRequirementLabel=findViewById(R.id.train_requirement);
        trainRequirementContent=findViewById(R.id.train_requirement_content);
        knowledgeLabel=findViewById(R.id.knowledge);
        knowledgeContent=findViewById(R.id.knowledge_content);

        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        // "type" must be present: a missing extra gives null here and this call throws. Any value
        // other than "school", including an empty string, takes the major branch.
        if (type.equals("school")){
            introduction=intent.getStringExtra("introduction");
            titleView.setText("学校介绍");
            // Each branch sets the visibility of every section itself, so the layout's defaults
            // never decide what shows.
            majorSummaryLabel.setVisibility(View.GONE);
            trainLabel.setVisibility(View.GONE);
            trainContent.setVisibility(View.GONE);
            trainRequirementLabel.setVisibility(View.GONE);
            trainRequirementContent.setVisibility(View.GONE);
            knowledgeLabel.setVisibility(View.GONE);
            knowledgeContent.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(introduction);
        }else {
            titleView.setText("专业介绍");
            // The major branch needs a serialized major bean under "content"; four of its fields
            // are read below.
            MajorInfo.DataBean.MajorInfoBean content= (MajorInfo.DataBean.MajorInfoBean) intent.getSerializableExtra("content");
            majorSummaryLabel.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            trainLabel.setVisibility(View.VISIBLE);
            trainContent.setVisibility(View.VISIBLE);
            trainRequirementLabel.setVisibility(View.VISIBLE);
            trainRequirementContent.setVisibility(View.VISIBLE);
            knowledgeLabel.setVisibility(View.VISIBLE);
            knowledgeContent.setVisibility(View.VISIBLE);
            // Three fields are parsed as HTML, so their tags are rendered as formatting.
            contentView.setText(Html.fromHtml(content.getIntroduction()));
            trainContent.setText(Html.fromHtml(content.getEduObjective()));
            trainRequirementContent.setText(Html.fromHtml(content.getEduRequirement()));
            // Lore and ability is set as a raw String, so any markup in it appears as literal
            // text.
            knowledgeContent.setText(content.getLoreAndAbility());
        }

        finishButton.setOnClickListener(v -> SchoolIntroductionActivity.this.finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduction);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews();

    }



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
