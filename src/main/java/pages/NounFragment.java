/*
 * Lists one category's terms as a title/subtitle row per word inside a scrolling container. The
 * rows are built once, eagerly and without recycling, when the view is created from the list
 * passed to the constructor.
 */
package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hb.gaokao.Bean.NonuBean;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 高考名词的一个分类：每个名词一行，下面是它的解释。type 为 "all" 时列出这一类的全部名词（唯一的调用处）。
 */
public class NounFragment extends Fragment {

    private final List<NonuBean.DataBean.WordsBean1.WordsBean> words;

    public NounFragment(List<NonuBean.DataBean.WordsBean1.WordsBean> words, String type) {
        this.words = words;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scroll, container, false);
        LinearLayout content = view.findViewById(R.id.content);
        for (NonuBean.DataBean.WordsBean1.WordsBean word : words) {
            // attachToRoot is false so the row takes content's layout params but is attached only
            // by the explicit addView below.
            View row = inflater.inflate(R.layout.item_title_sub, content, false);
            ((TextView) row.findViewById(R.id.title)).setText(word.getWord());
            ((TextView) row.findViewById(R.id.sub)).setText(word.getContent());
            content.addView(row);
        }
        return view;
    }
}
