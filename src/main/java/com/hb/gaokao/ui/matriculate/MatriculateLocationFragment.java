/*
 * Lets the user pick a home province from a fixed list in a wheel picker and type a score, and
 * pushes both values into the host MatriculateActivity as they change. initView finds the views,
 * casts the host and reports the location label's starting text. initData fills the province list
 * that the picker shows and indexes. The score watcher and the picker callback both write through
 * the activity field set in initView.
 */
package com.hb.gaokao.ui.matriculate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class MatriculateLocationFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout line;
    private TextView tvName;
    private TextView tvLocation;
    private TextView tvScore;
    private EditText etScore;
    /**
     * Province names in picker order. The picker reports a plain index, so the index and this
     * list's order must stay in step.
     */
    private List<String> datasBeanList;
    //  默认选择第几个选项
    private int nativeSelectOption=0;
    /**
     * Host cast to MatriculateActivity. Attached to any other activity, the cast in initView
     * throws ClassCastException.
     */
    private MatriculateActivity activity;
    private String categoryName;
    private CardView cardFragment;


    @Override
    protected void initListener() {
        tvLocation.setOnClickListener(this);
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Debug logging only; nothing before the edit is acted on.
                Log.e("TAG", "beforeTextChanged: "+etScore.getText().toString() );
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "onTextChanged: "+etScore.getText().toString() );
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text on each edit, with no parsing or range check.
                // Clearing the field sends an empty string.
                activity.setScore(etScore.getText().toString());
                Log.e("TAG", "afterTextChanged: "+etScore.getText().toString() );
            }
        });
    }

    @Override
    protected void initData() {
        // A new list on each call, so running initData again replaces the entries instead of
        // adding 33 more.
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
        cardFragment = inflate.findViewById(R.id.card_fragment);
        tvName = inflate.findViewById(R.id.tv_name);
        tvLocation = inflate.findViewById(R.id.tv_location);
        line = inflate.findViewById(R.id.line);
        tvScore = inflate.findViewById(R.id.tv_score);
        etScore = inflate.findViewById(R.id.et_score);

        activity = (MatriculateActivity) getActivity();
        // Sends the layout's default label text at once, so the activity has a location even if
        // the picker is never opened.
        activity.setCollegeLocation(tvLocation.getText().toString());
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_matriculate_location;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the location label is registered with this listener, so this is the one case
            // handled.
            case R.id.tv_location:
                scrollSwitch();
                break;
        }
    }


    private void scrollSwitch() {

        // The keyboard is hidden first so it does not stay open from the score field and cover the
        // picker.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // options1 is a row index into datasBeanList. For example, picking the third row gives
        // options1 = 2, so the label and the activity get "天津".
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), (v1, options1, option2, options3) -> {
            tvLocation.setText(datasBeanList.get(options1));
            activity.setCollegeLocation(tvLocation.getText().toString());

            // Remembered so the next opening of the picker starts on the last choice, passed in
            // through setSelectOptions.
            nativeSelectOption=options1;
            return false;
        })
                .setTitleText("选择生源地")
                .setSelectOptions(nativeSelectOption)
                .build();
        // One flat list, so option2 and options3 in the callback are unused.
        pvNoLinkOptions.setPicker(datasBeanList);
        pvNoLinkOptions.show();
    }
}
