/*
 * Backs a list whose first row is a header view set from outside and whose other rows show one
 * record each; list positions are one ahead of record indexes, and the list passed in is kept by
 * reference, not copied.
 */
package he.shui.ba.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import he.shui.ba.entity.WaterModel;

import java.util.List;

// Row 0 is the header view, then a row per record: its amount and its time of day.
public class WaterRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<WaterModel> records;
    private View header;

    public WaterRecordAdapter(List<WaterModel> records) {
        this.records = records;
    }

    /**
     * Must be called before rows are created, since type 0 gets this stored view; the params make
     * it span the width and wrap its height.
     */
    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header = view;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0, the header; every later position, e.g. 5, gives type 1.
        return Math.min(position, 1);
    }

    @Override
    public int getItemCount() {
        return records.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(viewType == 0 ? header : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind; position 3 shows records.get(2).
        if (position > 0) {
            WaterModel model = records.get(position - 1);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(model.getAmount() + "ml");
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(DateFormat.format("HH:mm", model.getTime()));
        }
    }
}
