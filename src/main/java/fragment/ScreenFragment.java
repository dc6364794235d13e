/*
 * applyFilters and onCreateView share params: applyFilters rebuilds the map and reloads only once
 * the adapter exists, and onCreateView builds the list and then loads with whatever params hold at
 * that moment. Each answer replaces the contents of colleges, which the adapter reads, and toggles
 * the empty-state text. Tapping a row opens the college's major plans, passing the pass level and
 * education levels kept from the last filter call.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Activity.MajorInfoActivity;
import com.hb.gaokao.Info.BestUniversitiesInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;
import config.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;

/**
 * 最优志愿推荐的一个档位（1 冲刺、2 稳妥、3 保底）：服务器按用户的分数和省份挑出的院校，
 * 再按筛选条件（特色、类型、层次、性质、省份的代码）和专业名缩小。
 */
public class ScreenFragment extends Fragment {

    /**
     * Passed to the adapter and changed in place, so the adapter always sees the current results.
     */
    private final List<BestUniversitiesInfo.DataBean.ListBean> colleges = new ArrayList<>();
    /**
     * The whole map is handed to getBestUniversities as the request parameters.
     */
    private final Map<String, Object> params = new HashMap<>();
    private BaseAdapter<BestUniversitiesInfo.DataBean.ListBean> adapter;
    private TextView noData;
    /**
     * Kept so it can be forwarded when a college is opened.
     */
    private int passLevel;
    /**
     * Forwarded as the "education" extra when a college is opened.
     */
    private ArrayList<Integer> education = new ArrayList<>();

    /**
     * 记下条件；界面已建好就马上按新条件查，否则等 onCreateView 再查。
     */
    public void applyFilters(int passLevel, ArrayList<Integer> features, ArrayList<Integer> schoolTypes,
                             ArrayList<Integer> eduLevels, ArrayList<Integer> natures, ArrayList<Integer> cities,
                             String majorText) {
        // Clearing first drops indexed keys from an earlier call; otherwise a shorter list would
        // leave e.g. "features[3]" behind.
        params.clear();
        this.passLevel = passLevel;
        // A new list, so later changes to the caller's list do not reach the extra.
        education = new ArrayList<>(eduLevels);
        params.put("passLevel", passLevel);
        put("features", features);
        put("categories", schoolTypes);
        put("eduLevels", eduLevels);
        put("natures", natures);
        put("provinceCodes", cities);
        params.put("majorName", majorText);
        // A non-null adapter means the view exists and can show a reload right away.
        if (adapter != null) {
            load();
        }
    }

    /**
     * Codes [3, 7] under "features" become "features[0]"=3 and "features[1]"=7; an empty list adds
     * no key.
     */
    private void put(String key, List<Integer> codes) {
        for (int i = 0; i < codes.size(); i++) {
            params.put(key + "[" + i + "]", codes.get(i));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        noData = view.findViewById(R.id.no_data);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new BaseAdapter<BestUniversitiesInfo.DataBean.ListBean>(colleges, getContext()) {
            @Override
            protected int getLayout() {
                return R.layout.item_info_row;
            }

            @Override
            protected void bindData(BestUniversitiesInfo.DataBean.ListBean item, VH vh, int position) {
                ((TextView) vh.getViewById(R.id.row_title)).setText(item.getCollege_name());
                ((TextView) vh.getViewById(R.id.row_sub)).setText(item.getProvince_name() + "/" + item.getCategories()
                        + "/" + item.getNatureType() + "  " + item.getMajor().getCount() + "个专业");
                ((TextView) vh.getViewById(R.id.row_value)).setText("最低分" + item.getMin_score()
                        + (item.getDiff_score() >= 0 ? " +" : " ") + item.getDiff_score().intValue());
            }
        };
        adapter.setOnClickItemListener(this::openPlans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Before any applyFilters call, params is empty and the request goes out without filters.
        load();
        return view;
    }

    /**
     * 打开这所院校的专业计划；那里选的专业就记进志愿表读的 AppConfig.volunteerData。
     */
    private void openPlans(int position) {
        // This assignment makes both fields refer to the same list object rather than copying it,
        // so majors added through volunteerMajors appear in volunteerData.
        AppConfig.volunteerMajors = AppConfig.volunteerData;
        startActivity(new Intent(getContext(), MajorInfoActivity.class)
                .putExtra("id", colleges.get(position).getCollege_id())
                .putExtra("passLevel", passLevel)
                .putExtra("education", education));
    }

    /**
     * Every call sends a new request; each answer replaces the whole list.
     */
    private void load() {
        RetrofitClient.getRetrofit("https://api.volunteer-service.example/")
                .create(ApiService.class)
                .getBestUniversities(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BestUniversitiesInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BestUniversitiesInfo info) {
                        colleges.clear();
                        colleges.addAll(info.getData().getList());
                        adapter.notifyDataSetChanged();
                        // The empty-state text is shown only when the answer holds no college.
                        noData.setVisibility(colleges.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
