/*
 * Fills the profession introduction screen. It reads the profession name from its arguments, asks
 * ProfessionPresenter for that profession's info, and writes code, degree, years, degree type,
 * description and courses into text views. It also pushes the follow flag from that response up to
 * the host activity, which enables the follow button. The host is cast to ProfessionInfoActivity,
 * so the fragment works only inside that activity.
 */
package com.hb.gaokao.ui.profession;

import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;
import com.hb.gaokao.presenters.ProfessionPresenter;

public class ProfessionIntroduceFragment extends BaseFragment<IProfession.Presenter> implements IProfession.View {
    private String TAG = "ProfessionIntroduceFragment";

    private CardView cardInfo;
    private TextView txtDaima;
    private TextView tvCode;
    private TextView txtXuewei;
    private TextView tvDegree;
    private TextView txtXuenian;
    private TextView tvYear;
    private CardView cardIntroduce;
    private ConstraintLayout txtJianjie;
    private CardView cardCourse;
    private ConstraintLayout txtKecheng;
    private TextView txtXueli;
    private TextView tvDegreeType;
    private TextView tvIntroduce;
    private TextView tvCourse;
    private String professionName;
    private TextView txtNengli;
    private TextView tvKnowledge;
    private CardView cardAbility;
    /**
     * Host activity, used to report the follow state once the info arrives.
     */
    private ProfessionInfoActivity activity;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Sends the name that initView read, so this needs initView to have run first; otherwise
        // the request carries null.
        presenter.getProfessionInfo(professionName);
    }

    @Override
    protected void initView() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // ProfessionInfoActivity.
        activity = (ProfessionInfoActivity) getActivity();
        cardInfo = (CardView) inflate.findViewById(R.id.card_info);
        txtDaima = (TextView) inflate.findViewById(R.id.txt_daima);
        tvCode = (TextView) inflate.findViewById(R.id.tv_code);
        txtXuewei = (TextView) inflate.findViewById(R.id.txt_xuewei);
        tvDegree = (TextView) inflate.findViewById(R.id.tv_degree);
        txtXuenian = (TextView) inflate.findViewById(R.id.txt_xuenian);
        tvYear = (TextView) inflate.findViewById(R.id.tv_year);
        cardIntroduce = (CardView) inflate.findViewById(R.id.card_introduce);
        txtJianjie = (ConstraintLayout) inflate.findViewById(R.id.txt_jianjie);
        cardCourse = (CardView) inflate.findViewById(R.id.card_course);
        txtKecheng = (ConstraintLayout) inflate.findViewById(R.id.txt_kecheng);
        txtXueli = (TextView) inflate.findViewById(R.id.txt_xueli);
        tvDegreeType = (TextView) inflate.findViewById(R.id.tv_degree_type);
        tvIntroduce = (TextView) inflate.findViewById(R.id.tv_introduce);
        tvCourse = (TextView) inflate.findViewById(R.id.tv_course);

        // getArguments is null for a fragment created without a bundle. Both places in
        // ProfessionInfoActivity that create this fragment set one.
        professionName = getArguments().getString("professionName");
        Log.e(TAG, "initView: " + professionName);


    }

    @Override
    protected IProfession.Presenter createPresenter() {
        return new ProfessionPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_profession_introduce;
    }

    @Override
    public void getProfessionBig(ProfessionBigBean bean) {

    }

    @Override
    public void getProfessionAll(ProfessionAllBean bean) {

    }

    /**
     * Copies the response fields straight into the text views. Only is_followed == 1 counts as
     * followed; any other value, such as 0, gives the "关注" label. Either branch also makes the
     * follow text clickable through setTvFollow.
     */
    @Override
    public void getProfessionInfo(ProfessionInfoBean bean) {
        ProfessionInfoBean.DataBean data = bean.getData();
        tvCode.setText(data.getSpecial_code());
        tvDegree.setText(data.getDegree());
        tvYear.setText(data.getLimit_year());
        tvDegreeType.setText(data.getDegree_type());
        tvIntroduce.setText(data.getDescription());
        tvCourse.setText(data.getCourse());
        if (bean.getData().getIs_followed() == 1) {
            activity.setTvFollow(true);
        } else {
            activity.setTvFollow(false);
        }

    }
}
