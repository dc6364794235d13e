/*
 * Subclasses fill tree in their constructors. onCreateView then turns each category into a bold
 * header plus a hidden vertical layout holding its rows, and tapping the header shows or hides
 * that layout. The views are rebuilt from tree each time onCreateView runs.
 */
package fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hb.gaokao.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 专业目录的一页：每个门类（专科为大类）一行，点开是其下的专业类和专业。
 * majorCode 是某个专业的代码时，含它的门类一开始就展开，这个专业标为选中。
 */
public class MajorTreeFragment extends Fragment {

    /**
     * 门类名称 → 其下各行：专业类为 {名称, null}，专业为 {名称, 代码}。
     */
    final Map<String, List<String[]>> tree = new LinkedHashMap<>();
    /**
     * Compared with each major row's code; a null majorCode matches no row.
     */
    private final String majorCode;

    /**
     * Package-private, so only classes in this package can create one.
     */
    MajorTreeFragment(String majorCode) {
        this.majorCode = majorCode;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scroll, container, false);
        LinearLayout content = view.findViewById(R.id.content);
        for (Map.Entry<String, List<String[]>> category : tree.entrySet()) {
            TextView header = (TextView) inflater.inflate(R.layout.item_text, content, false);
            header.setText(category.getKey());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout rows = new LinearLayout(getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            // Each category starts collapsed unless a selected major opens it below.
            rows.setVisibility(View.GONE);
            for (String[] entry : category.getValue()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_text, rows, false);
                row.setText(entry[0]);
                // A null code marks a major class row: smaller text in the secondary color and no
                // extra indent.
                if (entry[1] == null) {
                    row.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.text_sub));
                    row.setTextSize(13);
                } else {
                    // Major rows double their start padding so they sit indented under their class
                    // row.
                    row.setPaddingRelative(row.getPaddingStart() * 2, row.getPaddingTop(), row.getPaddingEnd(), row.getPaddingBottom());
                    // A match selects the row and expands its category; several matching rows
                    // would all be selected.
                    if (entry[1].equals(majorCode)) {
                        row.setSelected(true);
                        rows.setVisibility(View.VISIBLE);
                    }
                }
                rows.addView(row);
            }
            // The listener toggles only this category's rows between VISIBLE and GONE.
            header.setOnClickListener(v -> rows.setVisibility(rows.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
            content.addView(header);
            // The header is added before its rows, so the rows appear directly beneath it.
            content.addView(rows);
        }
        return view;
    }
}
