/*
 * Builds the options of one filter group from the system configuration held in AppConfig and lets
 * the user toggle any number of them. The constructor copies the matching config list into two
 * parallel lists, codes and texts, which add keeps aligned. The selection is a separate list of
 * codes, so it survives rebinding and scrolling. Each click toggles one code, redraws that row and
 * hands the listener a copy of the selected codes plus the text of the clicked option. Options are
 * read only once here, so later changes to AppConfig do not appear in an existing adapter.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * 筛选面板的一组选项（kind：features 特色、school_type 类型、education 学历、nature 性质、city 省份），
 * 选项来自 AppConfig 里的系统配置，可以多选；每次点选都把已选选项的 id 交给监听。
 */
public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.ViewHolder> {

    private final Context context;
    /**
     * codes and texts share indexes: position i displays texts[i] and selects codes[i].
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    /**
     * Holds codes, not positions, in the order they were first selected; if the same code occurred
     * twice in codes, both rows would toggle together.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnSelectListener listener;

    public FilterOptionAdapter(Context context, String kind) {
        this.context = context;
        // An unknown kind matches no case and leaves both lists empty, giving zero rows. Only
        // "city" reads a province code and name instead of a code and text.
        switch (kind) {
            case "features":
                for (ConfigBean.DataBean.FeaturesBean option : AppConfig.features) {
                    add(option.getCode(), option.getText());
                }
                break;
            case "school_type":
                for (ConfigBean.DataBean.CategoriesBean option : AppConfig.categories) {
                    add(option.getCode(), option.getText());
                }
                break;
            case "education":
                for (ConfigBean.DataBean.EduLevelsBean option : AppConfig.eduLevels) {
                    add(option.getCode(), option.getText());
                }
                break;
            case "nature":
                for (ConfigBean.DataBean.NaturesBean option : AppConfig.natures) {
                    add(option.getCode(), option.getText());
                }
                break;
            case "city":
                for (ConfigBean.DataBean.ProvincesBean option : AppConfig.provinces) {
                    add(option.getProvince_code(), option.getProvince_name());
                }
                break;
        }
    }

    private void add(int code, String text) {
        codes.add(code);
        texts.add(text);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 取消全部选择（界面要另外刷新）。
     */
    public void clearSelection() {
        selected.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer code = codes.get(position);
        // The highlight and text colour are recomputed from the selection on every bind, so a
        // reused view never keeps the state of the row it showed before.
        boolean chosen = selected.contains(code);
        holder.option.setText(texts.get(position));
        holder.option.setSelected(chosen);
        holder.option.setTextColor(chosen ? Color.WHITE : Color.parseColor("#555555"));
        holder.option.setOnClickListener(view -> {
            // code is an Integer, so this calls remove(Object) and deletes that value rather than
            // the element at that index. When the code was not present, it is added, so one method
            // toggles both ways.
            if (!selected.remove(code)) {
                selected.add(code);
            }
            // The position is read at click time, so the redraw and the reported text match the
            // row's current place.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                // The listener gets a fresh copy, so keeping or changing it does not alter the
                // adapter's selection; selecting codes 5 and then 2 reports [5, 2].
                listener.onSelect(new ArrayList<>(selected), texts.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public interface OnSelectListener {
        void onSelect(List<Integer> ids, String option);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView option;

        ViewHolder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.tv_option);
        }
    }
}
