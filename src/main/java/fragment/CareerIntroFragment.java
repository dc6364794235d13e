/*
 * The view is inflated first; then the career detail for careerId is fetched on the io scheduler
 * and delivered on the main thread. onNext appends three title-and-text rows, for overview, tags
 * and related majors, into the content layout through addRow. Each onCreateView issues a new
 * request into a freshly inflated layout. A failure is only logged and leaves the page empty.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hb.gaokao.Bean.CareerDetailsBean;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;

/**
 * 职业介绍：概述、标签和相关专业，从后台的职业详情读出。
 */
public class CareerIntroFragment extends Fragment {

    private final int careerId;
    /**
     * Set in onCreateView and used by addRow.
     */
    private LinearLayout content;

    public CareerIntroFragment(int careerId) {
        this.careerId = careerId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scroll, container, false);
        content = view.findViewById(R.id.content);
        // The base address is passed on each call rather than held by the fragment.
        RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class)
                .getCareerDetails(careerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CareerDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CareerDetailsBean bean) {
                        CareerDetailsBean.DataBean.CareerBean career = bean.getData().getCareer();
                        addRow("职业概述", career.getSummary() + "\n" + career.getDescription());
                        // Tags are joined with "、": ["A", "B"] gives "A、B", and an empty list
                        // gives "".
                        addRow("职业标签", TextUtils.join("、", career.getTags()));
                        List<String> majors = new ArrayList<>();
                        for (CareerDetailsBean.DataBean.CareerBean.JobmajorsBean major : career.getJobmajors()) {
                            // A major named X with learn year Y appears as "X（Y）".
                            majors.add(major.getName() + "（" + major.getLearnYear() + "）");
                        }
                        addRow("相关专业", TextUtils.join("、", majors));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; no message reaches the user and no row is added.
                        Log.e("CareerIntroFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return view;
    }

    /**
     * The row is inflated against content with attachToRoot false, so it takes content's layout
     * params, and is then added; rows appear in the order addRow is called.
     */
    private void addRow(String title, String text) {
        View row = getLayoutInflater().inflate(R.layout.item_title_sub, content, false);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        ((TextView) row.findViewById(R.id.sub)).setText(text);
        content.addView(row);
    }
}
