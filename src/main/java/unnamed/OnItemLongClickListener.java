package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Long click on a list row and its item. */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, Object item);
}
