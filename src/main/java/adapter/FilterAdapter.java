package adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * 筛选面板里的一组选项，可多选。kind 决定选项来自系统配置的哪一项：features 特色、school_type 类型、
 * education 层次、nature 性质、city 省份。每点一次，监听者收到已选选项的代码（发给服务器的值）和刚点的文字。
 */
public class FilterAdapter extends BaseAdapter<String> {

    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private OnSelectListener listener;

    public FilterAdapter(Context context, String kind) {
        super(new ArrayList<>(), context);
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
            default:
                break;
        }
        setOnClickItemListener(position -> {
            Integer code = codes.get(position);
            if (!selected.remove(code)) {
                selected.add(code);
            }
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(new ArrayList<>(selected), data.get(position));
            }
        });
    }

    private void add(int code, String text) {
        codes.add(code);
        data.add(text);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_switch_filter;
    }

    @Override
    protected void bindData(String item, VH vh, int position) {
        TextView option = vh.getViewById(R.id.tv_filter);
        option.setText(item);
        boolean isSelected = selected.contains(codes.get(position));
        option.setBackgroundResource(isSelected ? R.drawable.button_brand : R.drawable.button_plain);
        option.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.white : R.color.text_main));
    }

    /**
     * 清空已选，不通知监听者；调用处自己清空它的列表并刷新。
     */
    public void clearSelection() {
        selected.clear();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(List<Integer> selected, String item);
    }
}
