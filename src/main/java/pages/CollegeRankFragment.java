/*
 * Shows up to 50 colleges of one ranking, fetched as page 1 filtered by name, and opens a
 * college's detail page on tap. search() stores the ranking key and keyword, but load() runs there
 * only once the adapter exists. A search made before onCreateView is therefore replayed by the
 * load() in onCreateView. Each response replaces the whole list on the main thread and toggles the
 * empty label. The adapter reads the rank column that rankKey selects.
 */
package pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Activity.UniversityInformationActivity;
import com.hb.gaokao.Bean.SchoolBean;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;

/**
 * 一个排行榜（rankKey：XYH 校友会、RK 软科、QS、USNews）的院校，按名次排，可按校名搜索；点一行打开院校详情。
 */
public class CollegeRankFragment extends Fragment {

    private static final String TAG = "CollegeRankFragment";

    /**
     * Sent as orderField and switched on by rank(), so search() must set it before the view is
     * created.
     */
    private String rankKey;
    private String keyword = "";
    /**
     * Backing list shared by load() and the adapter; it is refilled in place, so the adapter
     * always reads this same list.
     */
    private final List<SchoolBean.DataBean.ListBean> colleges = new ArrayList<>();
    private RankAdapter adapter;
    private TextView empty;

    /**
     * 记下排行榜和关键字；界面已建好就马上查，否则等 onCreateView 再查。
     */
    public void search(String rankKey, String keyword) {
        this.rankKey = rankKey;
        this.keyword = keyword;
        // The adapter is created in onCreateView, so a non-null adapter means the views exist.
        // Otherwise onCreateView's own load() picks up these values.
        if (adapter != null) {
            load();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_rank, container, false);
        RecyclerView list = view.findViewById(R.id.rank_recycler);
        empty = view.findViewById(R.id.rank_empty);
        adapter = new RankAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // First fetch, using whatever search() stored before the view existed.
        load();
        return view;
    }

    private void load() {
        // The query sorts by the ranking key, filters by college name and always asks for the
        // first page of 50, so results beyond 50 are never shown.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderField", rankKey);
        params.put("collegeName", keyword);
        params.put("page", 1);
        params.put("perPage", 50);
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // may touch views and the adapter.
        RetrofitClient.getRetrofit("https://api.schools.example/").create(ApiService.class).getSchoolData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SchoolBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SchoolBean schoolBean) {
                        // Clearing before refilling makes each search replace the earlier results
                        // instead of appending to them.
                        colleges.clear();
                        colleges.addAll(schoolBean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // The empty label shows only when the response returns no colleges.
                        empty.setVisibility(colleges.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous list stays on screen; only a log line is
                        // written.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Picks the ranking string for the current key. Any key other than XYH, RK or QS falls to the
     * USNews column, so "USNews" and any unknown key read the same field.
     */
    private String rank(SchoolBean.DataBean.ListBean college) {
        switch (rankKey) {
            case "XYH":
                return college.getRankingOfXYH();
            case "RK":
                return college.getRankingOfRK();
            case "QS":
                return college.getRankingOfQS();
            default:
                return college.getRankingOfUSNews();
        }
    }

    private class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SchoolBean.DataBean.ListBean college = colleges.get(position);
            holder.rank.setText(rank(college));
            holder.name.setText(college.getName());
            holder.place.setText(college.getProvince_name());
            // The listener captures this row's college, so rebinding a recycled holder replaces it
            // with the new row's college.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), UniversityInformationActivity.class);
                // The detail page is given the college only by this id extra.
                intent.putExtra("college_id", college.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return colleges.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView rank;
            final TextView name;
            final TextView place;

            ViewHolder(View itemView) {
                super(itemView);
                rank = itemView.findViewById(R.id.rank_number);
                name = itemView.findViewById(R.id.rank_name);
                place = itemView.findViewById(R.id.rank_place);
            }
        }
    }
}
