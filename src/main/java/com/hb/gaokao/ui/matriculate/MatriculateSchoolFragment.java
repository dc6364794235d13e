/*
 * Holds a free-text school name field and copies every edit into the host MatriculateActivity
 * through setSchoolName. It has no presenter and loads no data.
 */
package com.hb.gaokao.ui.matriculate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.IBasePresenter;

public class MatriculateSchoolFragment extends BaseFragment {
    private TextView tvName;
    private EditText etSchool;
    private MatriculateActivity activity;
    private CardView cardFragment;

    @Override
    protected void initListener() {
        etSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text on each edit, so clearing the field sends an empty
                // string.
                activity.setSchoolName(etSchool.getText().toString());
            }
        });
    }

    @Override
    protected void initView() {
        cardFragment = inflate.findViewById(R.id.card_fragment);
        tvName = inflate.findViewById(R.id.tv_name);
        etSchool = inflate.findViewById(R.id.et_school);
        // The host must be a MatriculateActivity, or this cast throws. The text watcher relies on
        // this field.
        activity = (MatriculateActivity) getActivity();

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_matriculate_school;
    }

    @Override
    protected void initData() {

    }

}
