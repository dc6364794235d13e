/*
 * Shows a college's feature tags, one item_feature cell per array entry, as text only and with no
 * click handling. The array is held by reference and its length sets the item count, so an empty
 * array shows nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;

/**
 * 院校的特色标签（985、211、双一流……），一格一个。
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.ViewHolder> {

    private final Context context;
    private final String[] features;

    public FeatureAdapter(Context context, String[] features) {
        this.context = context;
        this.features = features;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each position maps straight to the same array index, so tags appear in array order.
        holder.feature.setText(features[position]);
    }

    @Override
    public int getItemCount() {
        return features.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView feature;

        ViewHolder(View itemView) {
            super(itemView);
            feature = itemView.findViewById(R.id.tv_feature);
        }
    }
}
