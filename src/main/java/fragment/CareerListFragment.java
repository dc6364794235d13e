/*
 * The view is inflated, then the career detail for careerId is fetched on the io scheduler and
 * handled on the main thread. Each post job in the answer becomes one title-and-text row in the
 * content layout. Errors are only logged, leaving the list empty. Each onCreateView sends a new
 * request into a newly inflated layout.
 */
package fragment;

import android.os.Bundle;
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

import api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;

/**
 * 就业岗位：这个职业的岗位，各带月薪范围、热门城市和行业，从后台的职业详情读出。
 * careerName 和 from（唯一的调用处是职业详情页，传 "activity"）不改变所列的内容。
 */
public class CareerListFragment extends Fragment {

    private final int careerId;

    public CareerListFragment(int careerId, String careerName, String from) {
        this.careerId = careerId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scroll, container, false);
        // Kept local; the observer captures it along with the inflater.
        LinearLayout content = view.findViewById(R.id.content);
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
                        // One row per post job, in the order the server sends them; an empty list
                        // leaves the page blank.
                        for (CareerDetailsBean.DataBean.CareerBean.PostJobsBean job : bean.getData().getCareer().getPostJobs()) {
                            View row = inflater.inflate(R.layout.item_title_sub, content, false);
                            ((TextView) row.findViewById(R.id.title)).setText(job.getName());
                            ((TextView) row.findViewById(R.id.sub)).setText("月薪 " + job.getSalaryMin() + "-" + job.getSalaryMax()
                                    + " 元 · 热门城市 " + job.getHotCity() + " · " + job.getHotIndustry());
                            content.addView(row);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; no message reaches the user.
                        Log.e("CareerListFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return view;
    }
}
