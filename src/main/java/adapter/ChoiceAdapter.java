package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 下拉选择框里的一列文字（省份、科目、批次、特色……），点一项就告诉监听者选了哪一项。
 * mode 为 "group" 时列的是专业组，显示为"专业组"加组号，回调仍给组号本身。
 */
public class ChoiceAdapter extends BaseAdapter<String> {

    private final String mode;
    private ChoiceListener listener;

    public ChoiceAdapter(Context context, List<String> data, String mode) {
        super(data, context);
        this.mode = mode;
        setOnClickItemListener(position -> {
            if (listener != null) {
                listener.onChoice(this.data.get(position));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_choice;
    }

    @Override
    protected void bindData(String item, VH vh, int position) {
        TextView text = vh.getViewById(R.id.choice_text);
        text.setText("group".equals(mode) ? "专业组" + item : item);
    }

    public void setChoiceListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public interface ChoiceListener {
        void onChoice(String text);
    }
}
