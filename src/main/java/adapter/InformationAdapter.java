/*
 * Builds the college detail page as a fixed sequence of sections over one item_information layout,
 * choosing what each position shows in onBindViewHolder. Static content comes from the college
 * bean passed in. Score lines and the latest brochures are fetched in the constructor through two
 * independent RxJava chains; each runs on the io scheduler, delivers on the main thread, fills its
 * own list and redraws only its own rows. Rows from 8 onward cover the major groups, with at least
 * one row so the section header always appears.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.Activity.AllMajorActivity;
import com.hb.gaokao.Activity.BrochureInfoActivity;
import com.hb.gaokao.Activity.FullEnrollmentActivity;
import com.hb.gaokao.Activity.SchoolIntroductionActivity;
import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.Bean.MajorScoreBean;
import com.hb.gaokao.Bean.MajorScoreConfigBean;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiService;
import config.AppConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;

/**
 * 院校详情的分段列表。各段开始的位置：0 简介（介绍、概况、联系方式、图片），4 分数线（条件、各专业最低分），
 * 6 招生计划（最新的招生简章、查看全部），8 院校与专业（每个门类一项）。分数线和招生简章由这里向后台请求。
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    private static final String TAG = "InformationAdapter";
    /**
     * The first position of the majors section: position p from 8 upward shows majorGroups[p − 8],
     * so 3 groups occupy positions 8, 9 and 10.
     */
    private static final int MAJORS = 8;

    private final Context context;
    private final UniversityInformationBean.DataBean.CollegeInfoBean college;
    private final List<UniversityInformationBean.DataBean.FeatureMajorsBean> majorGroups = new ArrayList<>();
    /**
     * Stays null until the score-line configuration loads; row 4 shows the no-data text while it
     * is null.
     */
    private String lineCondition;
    /**
     * Filled by the network callbacks on the main thread, the same thread that reads these lists
     * in onBindViewHolder.
     */
    private final List<MajorScoreBean.DataBean.DataBeans.ListBean> lines = new ArrayList<>();
    private final List<EnrollmentInformationBean.DataBean.ListBean> brochures = new ArrayList<>();

    public InformationAdapter(Context context, UniversityInformationBean.DataBean data) {
        this.context = context;
        college = data.getCollegeInfo();
        if (data.getFeatureMajors() != null) {
            majorGroups.addAll(data.getFeatureMajors());
        }
        // Both requests start at construction and can finish in either order; each redraws only
        // its own rows, so neither depends on the other.
        loadLines();
        loadBrochures();
    }

    private ApiService api() {
        // A new service instance is created for each call.
        return RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
    }

    /**
     * 分数线：用户的省份（没有这个省份的线就用第一个省份）最新一年、第一个科类和批次的各专业最低分。
     */
    private void loadLines() {
        // The first request finds which province, year, category and batch have data; flatMap then
        // turns that choice into the actual score request.
        api().getEnrollmentPlanConfig(college.getId())
                .flatMap(config -> {
                    List<MajorScoreConfigBean.DataBean.ConfigsBean> configs = config.getData().getConfigs();
                    // With no configuration, empty completes without onNext, so onComplete still
                    // redraws rows 4 and 5 and row 4 shows "暂无分数线".
                    if (configs.isEmpty()) {
                        return Observable.<MajorScoreBean>empty();
                    }
                    MajorScoreConfigBean.DataBean.ConfigsBean province = configs.get(0);
                    // The loop does not stop at a match, so when several configs share the user's
                    // province name, the last one wins; when none match, the first config stays.
                    for (MajorScoreConfigBean.DataBean.ConfigsBean each : configs) {
                        if (each.getProvince_name().equals(AppConfig.provinceName)) {
                            province = each;
                        }
                    }
                    // Index 0 is taken at each level. An empty list at any level throws inside
                    // flatMap, and the chain ends in onError.
                    MajorScoreConfigBean.DataBean.ConfigsBean.YearsBean year = province.getYears().get(0);
                    MajorScoreConfigBean.DataBean.ConfigsBean.YearsBean.CoursesBean course = year.getCourses().get(0).get(0);
                    String batch = course.getBatches().get(0).getBatch();
                    // With province A, year Y, course C and batch B, the label is "A · Y年 · C ·
                    // B", shown in row 4.
                    lineCondition = province.getProvince_name() + " · " + year.getYear() + "年 · " + course.getCourse() + " · " + batch;
                    // The request uses the same chosen values as the label, plus the college id,
                    // so the label and the list always describe one query.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("college_id", college.getId());
                    params.put("province_name", province.getProvince_name());
                    params.put("year", year.getYear());
                    params.put("course", course.getCourse());
                    params.put("batch", batch);
                    return api().getEnrollmentPlan(params);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MajorScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MajorScoreBean bean) {
                        // Appends rather than replaces, which works because loadLines runs only
                        // once, from the constructor.
                        lines.addAll(bean.getData().getData().getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is redrawn, so row 4 keeps the no-data text and row 5
                        // stays empty.
                        Log.e(TAG, "loadLines: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Redraws positions 4 and 5 together: the condition label and the
                        // per-major rows built from lines.
                        notifyItemRangeChanged(4, 2);
                    }
                });
    }

    /**
     * 招生计划：最新的 5 份招生简章。
     */
    private void loadBrochures() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("college_id", college.getId());
        params.put("page", 1);
        // Asks for page 1 with 5 entries per page, so at most five brochures are listed in row 6.
        params.put("perPage", 5);
        api().getEnrollmentInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EnrollmentInformationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EnrollmentInformationBean bean) {
                        brochures.addAll(bean.getData().getList());
                        // Only row 6 lists brochures; row 7 holds the fixed link and needs no
                        // redraw.
                        notifyItemChanged(6);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadBrochures: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused across positions, so every bind hides all parts, restores unlimited
        // lines and removes old rows; each case then turns on only what it needs.
        holder.title.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.text.setMaxLines(Integer.MAX_VALUE);
        holder.rows.removeAllViews();
        holder.more.setVisibility(View.GONE);
        switch (position) {
            case 0:
                holder.title("简介");
                holder.text(college.getIntroduction());
                // Limits the preview to four lines; the full text goes to
                // SchoolIntroductionActivity along with type "school".
                holder.text.setMaxLines(4);
                holder.more("查看全部", view -> {
                    Intent intent = new Intent(context, SchoolIntroductionActivity.class);
                    intent.putExtra("type", "school");
                    intent.putExtra("introduction", college.getIntroduction());
                    context.startActivity(intent);
                });
                break;
            case 1:
                holder.text("学历层次：" + college.getEduLevel() + "\n硕士点：" + college.getPointsOfShuo()
                        + "个    博士点：" + college.getPointsOfBo() + "个\n主管部门：" + college.getBelong());
                break;
            case 2:
                holder.text("招生电话：" + college.getZhaoBanDH() + "\n官方网站：" + college.getWebSite());
                break;
            case 3:
                // Each bind inflates one ImageView per image into the just-cleared rows container
                // and loads its URL with Glide, so images are never duplicated.
                if (college.getImgs() != null) {
                    for (UniversityInformationBean.DataBean.CollegeInfoBean.ImgsBean img : college.getImgs()) {
                        ImageView picture = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_information_picture, holder.rows, false);
                        Glide.with(context).load(img.getUrl()).into(picture);
                        holder.rows.addView(picture);
                    }
                }
                break;
            case 4:
                holder.title("分数线");
                holder.text(lineCondition == null ? "暂无分数线" : lineCondition);
                break;
            case 5:
                // Empty until the score request succeeds; then each major gets a row with its
                // lowest score and no click action.
                for (MajorScoreBean.DataBean.DataBeans.ListBean line : lines) {
                    holder.row(line.getMajor_name(), "最低分 " + line.getMin(), null);
                }
                break;
            case 6:
                holder.title("招生计划");
                // With no brochures, the placeholder shows and the loop below adds nothing;
                // otherwise only the rows appear.
                if (brochures.isEmpty()) {
                    holder.text("暂无招生简章");
                }
                for (EnrollmentInformationBean.DataBean.ListBean brochure : brochures) {
                    holder.row(brochure.getTitle(), brochure.getCreated_at(), view -> {
                        Intent intent = new Intent(context, BrochureInfoActivity.class);
                        intent.putExtra("url", brochure.getUrl());
                        intent.putExtra("id", brochure.getId());
                        context.startActivity(intent);
                    });
                }
                break;
            case 7:
                holder.more("查看全部招生简章", view -> {
                    Intent intent = new Intent(context, FullEnrollmentActivity.class);
                    intent.putExtra("id", college.getId());
                    context.startActivity(intent);
                });
                break;
            default:
                // Only the first majors row carries the section title, so several groups read as
                // one section.
                if (position == MAJORS) {
                    holder.title("院校与专业");
                }
                // This matches getItemCount's minimum of one row: with no groups, position 8 shows
                // the no-data text instead of indexing an empty list.
                if (majorGroups.isEmpty()) {
                    holder.text("暂无专业信息");
                    break;
                }
                // Position 9 with MAJORS 8 selects group 1; the names are joined with "、" and no
                // leading separator.
                UniversityInformationBean.DataBean.FeatureMajorsBean group = majorGroups.get(position - MAJORS);
                StringBuilder names = new StringBuilder();
                for (UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean major : group.getMajors()) {
                    names.append(names.length() == 0 ? "" : "、").append(major.getMajor_name());
                }
                holder.row(group.getProfessionType() + "（" + group.getMajorCount() + "个专业）", names.toString(), null);
                holder.more("全部专业", view -> {
                    Intent intent = new Intent(context, AllMajorActivity.class);
                    // Copying into an ArrayList sends the extra through putExtra's Serializable
                    // overload.
                    intent.putExtra("list", new ArrayList<>(group.getMajors()));
                    context.startActivity(intent);
                });
        }
    }

    @Override
    public int getItemCount() {
        // Eight fixed rows plus one per group, never fewer than one: 0 groups give 9 rows and 3
        // groups give 11.
        return MAJORS + Math.max(1, majorGroups.size());
    }

    /**
     * Not static, because row() inflates views with the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final LinearLayout rows;
        final TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.information_title);
            text = itemView.findViewById(R.id.information_text);
            rows = itemView.findViewById(R.id.information_rows);
            more = itemView.findViewById(R.id.information_more);
        }

        void title(String value) {
            title.setText(value);
            title.setVisibility(View.VISIBLE);
        }

        void text(String value) {
            text.setText(value);
            text.setVisibility(View.VISIBLE);
        }

        void more(String label, View.OnClickListener listener) {
            more.setText(label);
            more.setOnClickListener(listener);
            more.setVisibility(View.VISIBLE);
        }

        /**
         * Each call inflates a new item_enrollment view into rows; a null listener leaves that row
         * without a click handler.
         */
        void row(String name, String value, View.OnClickListener listener) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_enrollment, rows, false);
            ((TextView) row.findViewById(R.id.enrollment_title)).setText(name);
            ((TextView) row.findViewById(R.id.enrollment_sub)).setText(value);
            if (listener != null) {
                row.setOnClickListener(listener);
            }
            rows.addView(row);
        }
    }
}
