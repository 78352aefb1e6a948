package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Click on a list row and its item. */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, Object item);
}
