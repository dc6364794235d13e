/*
 * Lets the user view and change their stored exam profile: score, home region and subject type.
 * initView binds the views and fills the summary from static fields on Constants, and initData
 * builds the region list the picker shows. Tapping the city field opens a one-column picker. The
 * confirm button copies the three inputs into fields and passes them to the presenter.
 * toReportUserInfo handles the reply: on a code of 1 it writes the captured values back into
 * Constants, posts a sticky "refreshData" event and closes the screen; otherwise it shows the
 * message in a toast.
 */
package com.hb.gaokao.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;
import com.hb.gaokao.presenters.UserPresenter;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity<IUser.Presenter> implements IUser.View, View.OnClickListener {

    private ImageView ivAboutmeBackground;
    private CardView cardMyScore;
    private TextView txtWode;
    private TextView tvScore;
    private CardView cardEditScore;
    private TextView txtCity;
    private TextView tvCity;
    private ImageView ivFenxian;
    private TextView txtSubject;
    private TextView tvSubject;
    private TextView txtFenshu;
    private EditText etScore;
    private LinearLayout userinfoLine;
    private TextView txtChengshi;
    private RadioButton rbWen;
    private RadioButton rbLi;
    private RadioButton rbZong;
    private TextView etCity;
    private CardView cardType;
    private RadioGroup rgType;
    private TextView btnSure;
    private TextView ivBack;
    private ConstraintLayout layoutUserInfo;
    /**
     * Set by sure() and copied into Constants by toReportUserInfo, so sure() must run before a
     * successful reply is handled. They start empty, so the emptiness check fails until the user
     * has given real input.
     */
    private String city = "";
    private String score = "";
    private String type = "";
    /**
     * The picker's first-level index is used directly as an index into this list, so the order of
     * entries defines which name each index means.
     */
    private List<String> datasBeanList;
    /**
     * Index of the last region picked, passed to setSelectOptions so the picker reopens on it. It
     * starts at 0, the first entry.
     */
    private int nativeSelectOption;
    private String TAG = "UserInfoActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initListener() {
        // Depends on initView having bound these views already; a null view here would throw.
        etCity.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected IUser.Presenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initData() {
        datasBeanList = new ArrayList<>();
        datasBeanList.add("北京");
        datasBeanList.add("上海");
        datasBeanList.add("天津");
        datasBeanList.add("重庆");
        datasBeanList.add("河北");
        datasBeanList.add("山西");
        datasBeanList.add("辽宁");
        datasBeanList.add("吉林");
        datasBeanList.add("黑龙江");
        datasBeanList.add("江苏");
        datasBeanList.add("浙江");
        datasBeanList.add("安徽");
        datasBeanList.add("福建");
        datasBeanList.add("江西");
        datasBeanList.add("山东");
        datasBeanList.add("河南");
        datasBeanList.add("湖北");
        datasBeanList.add("湖南");
        datasBeanList.add("广东");
        datasBeanList.add("四川");
        datasBeanList.add("贵州");
        datasBeanList.add("云南");
        datasBeanList.add("海南");
        datasBeanList.add("陕西");
        datasBeanList.add("甘肃");
        datasBeanList.add("青海");
        datasBeanList.add("广西");
        datasBeanList.add("内蒙古");
        datasBeanList.add("西藏");
        datasBeanList.add("宁夏");
        datasBeanList.add("新疆");
        datasBeanList.add("香港");
        datasBeanList.add("澳门");
    }

    @Override
    protected void initView() {
        ivAboutmeBackground = (ImageView) findViewById(R.id.iv_aboutme_background);
        cardMyScore = (CardView) findViewById(R.id.card_my_score);
        txtWode = (TextView) findViewById(R.id.txt_wode);
        tvScore = (TextView) findViewById(R.id.tv_score);
        cardEditScore = (CardView) findViewById(R.id.card_edit_score);
        layoutUserInfo = (ConstraintLayout) findViewById(R.id.layout_user_info);
        txtCity = (TextView) findViewById(R.id.txt_city);
        tvCity = (TextView) findViewById(R.id.tv_city);
        ivFenxian = (ImageView) findViewById(R.id.iv_fenxian);
        txtSubject = (TextView) findViewById(R.id.txt_subject);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        txtFenshu = (TextView) findViewById(R.id.txt_fenshu);
        etScore = (EditText) findViewById(R.id.et_score);
        userinfoLine = (LinearLayout) findViewById(R.id.userinfo_line);
        txtChengshi = (TextView) findViewById(R.id.txt_chengshi);
        etCity = (TextView) findViewById(R.id.et_city);
        cardType = (CardView) findViewById(R.id.card_type);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        rbWen = (RadioButton) findViewById(R.id.rb_wen);
        rbLi = (RadioButton) findViewById(R.id.rb_li);
        rbZong = (RadioButton) findViewById(R.id.rb_zong);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        ivBack = (TextView) findViewById(R.id.iv_back);
        // Shows the profile held in Constants, which toReportUserInfo overwrites after a
        // successful report. Reopening the screen then shows the new values.
        tvScore.setText(Constants.UserScore);
        tvCity.setText(Constants.UserBorn);
        tvSubject.setText(Constants.UserType);
    }


    /**
     * Required by IUser.View but empty; this screen only acts on the report callback.
     */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_city :
                scrollSwitch();
                break;
            case R.id.btn_sure:
                sure();
                break;
            // Back closes the screen without reporting, so anything typed is dropped.
            case R.id.iv_back: this.finish();break;
        }

    }

    private void sure() {

        // All three inputs are read again on each press, replacing any earlier values.
        city = etCity.getText().toString();
        score = etScore.getText().toString();
        // With no button checked the id is -1 and no case matches. type then keeps its earlier
        // value, which is empty until a selection has been captured.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rb_li:
                type = rbLi.getText().toString();
                break;
            case R.id.rb_wen:
                type = rbWen.getText().toString();
                break;
            case R.id.rb_zong:
                type = rbZong.getText().toString();
                break;
        }

        // Only emptiness is checked; the score text is passed on exactly as typed, without being
        // parsed as a number.
        if(city.isEmpty() || score.isEmpty() || type.isEmpty()){
            Toast.makeText(this, "请填写全部高考信息", Toast.LENGTH_SHORT).show();
        }else {
            presenter.toReportUserInfo(score,city,type);
        }
    }

    private void scrollSwitch() {
        // Hides the soft keyboard so it does not cover the picker. peekDecorView returns null if
        // the window's view does not exist yet, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The callback gets one index per picker level; only the first is used, because setPicker
        // receives a single list. Example: choosing the third entry gives options1 = 2, so the
        // field shows datasBeanList.get(2) and the next opening starts at index 2.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                (v, options1, option2, options3) -> {
                    //返回的分别是三个级别的选中位置
                    etCity.setText(datasBeanList.get(options1));
                    nativeSelectOption = options1;
                    return false;
                }
        ).setTitleText("选择生源地").setSelectOptions(nativeSelectOption).build();

        // The data source is attached after build() and before show().
        pvOptions.setPicker(datasBeanList);//添加数据源
        pvOptions.show();
    }

    @Override
    public void toReportUserInfo(ReportBean reportBean) {

        Log.e(TAG, "toReportUserInfo: "+reportBean.toString() );
        // A data code of 1 counts as success; only then are the captured fields copied into
        // Constants.
        if(reportBean.getData().getCode() == 1){
            Constants.UserBorn = city;
            Constants.UserScore = score;
            Constants.UserType = type;
            Toast.makeText(this, reportBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
            // EventBus keeps a sticky event, so a subscriber that registers after this screen
            // closes still receives the refresh request.
            EventBus.getDefault().postSticky("refreshData");
            this.finish();

        }else {
            // On failure the screen stays open, with the server's message appended, so the user
            // can correct the input and send again.
            Toast.makeText(this, "上报失败"+reportBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void loading(int loading) {
        super.loading(loading);
    }

}
