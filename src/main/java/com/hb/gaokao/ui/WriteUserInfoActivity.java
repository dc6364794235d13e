/*
 * Collects the exam profile (score, home region, subject type) on a form, reports it through the
 * presenter, then moves on to MainActivity. initView binds the views, initData fills the region
 * list for the picker, and initListener wires up the city field and the confirm button. sure()
 * rejects the form if any field is empty and otherwise sends the values. toReportUserInfo stores
 * them in Constants on a code of 1, starts MainActivity and finishes this screen.
 */
package com.hb.gaokao.ui;

import android.content.Context;
import android.content.Intent;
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

import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;
import com.hb.gaokao.presenters.UserPresenter;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;

public class WriteUserInfoActivity extends BaseActivity<IUser.Presenter> implements IUser.View, View.OnClickListener {


    private ImageView ivAboutmeBackground;
    private CardView cardEditScore;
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
    /**
     * Captured in sure() and copied into Constants by toReportUserInfo. They start empty, so the
     * form is rejected until every value is given.
     */
    private String city = "";
    private String score = "";
    private String type = "";
    /**
     * Region names for the picker; the picked index reads straight from this list, so its order
     * fixes what each index means.
     */
    private ArrayList<String> datasBeanList;
    /**
     * Last picked index, passed back to the picker so it reopens on the previous choice. It starts
     * at 0.
     */
    private int nativeSelectOption;
    private String TAG = "WriteUserInfoActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_write_user;
    }

    @Override
    protected IUser.Presenter createPresenter() {

        return new UserPresenter(this);
    }

    @Override
    protected void initView() {
        ivAboutmeBackground = (ImageView) findViewById(R.id.iv_aboutme_background);
        cardEditScore = (CardView) findViewById(R.id.card_edit_score);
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
    protected void initListener() {

        // Needs the views bound in initView; a null view here would throw.
        btnSure.setOnClickListener(this);
        etCity.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Only the city field and the confirm button are handled; this form has no back control of
        // its own.
        switch (v.getId()){
            case R.id.et_city :
                scrollSwitch();
                break;
            case R.id.btn_sure:
                sure();
                break;
        }

    }

    private void sure() {

        city = etCity.getText().toString();
        score = etScore.getText().toString();
        // With nothing checked the id is -1 and no case matches. type then keeps its prior value,
        // which is empty on a first attempt.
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

        // Only emptiness is checked; the score goes to the presenter as raw text.
        if(city.isEmpty() || score.isEmpty() || type.isEmpty()){
            Toast.makeText(this, "请填写全部高考信息", Toast.LENGTH_SHORT).show();
        }else {
            presenter.toReportUserInfo(score,city,type);
        }

    }

    private void  scrollSwitch() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the picker opens. peekDecorView can return null before the
        // window's view exists, hence the guard.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Uses only the first-level index. For example, picking the fifth entry gives options1 =
        // 4, so the field shows datasBeanList.get(4) and the next opening preselects index 4.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                (v, options1, option2, options3) -> {
                    //返回的分别是三个级别的选中位置
                    etCity.setText(datasBeanList.get(options1));
                    nativeSelectOption = options1;
                    return false;
                }
        ).setTitleText("选择生源地").setSelectOptions(nativeSelectOption).build();

        // The list is set after build() and before show().
        pvOptions.setPicker(datasBeanList);//添加数据源
        pvOptions.show();
    }



    /**
     * Required by IUser.View but unused on this form.
     */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void toReportUserInfo(ReportBean reportBean) {

        Log.e(TAG, "toReportUserInfo: "+reportBean.toString() );
        // A code of 1 is success; the captured values become the app-wide profile in Constants.
        if(reportBean.getData().getCode() == 1){
            Constants.UserBorn = city;
            Constants.UserScore = score;
            Constants.UserType = type;
            Toast.makeText(this, reportBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
            // Finishing after starting MainActivity takes this form off the back stack, so Back
            // from MainActivity does not return to it.
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }else {
            // Shows a fixed message without the server's msg and keeps the form open for another
            // try.
            Toast.makeText(this, "上报失败", Toast.LENGTH_SHORT).show();
        }

    }
}
