/*
 * Fills an AbsRecyclerViewFragment's list and empty-view fields from its inflated view;
 * ButterKnife.bind finds this class from the target's class name.
 */
package x.free.call.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

/** Binds the list and the optional empty view of an AbsRecyclerViewFragment. */
public class AbsRecyclerViewFragment_ViewBinding implements Unbinder {
    public AbsRecyclerViewFragment_ViewBinding(AbsRecyclerViewFragment target, View source) {
        // A missing recycler_view makes findRequiredViewAsType throw with the field named in the
        // message, while empty_view is optional and stays null if absent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = source.findViewById(R.id.empty_view);
    }

    @Override
    public void unbind() {}
}
