/*
 * A base fragment whose list fields ButterKnife fills once the view exists, after which subclasses
 * set up the list in setUpRecyclerView.
 */
package x.free.call.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/** A list fragment bound with ButterKnife. */
public abstract class AbsRecyclerViewFragment extends Fragment {
    public RecyclerView mRecyclerView;
    public View emptyView;
    public String screenName;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: setUpRecyclerView reads mRecyclerView, which stays null until
        // bound.
        ButterKnife.bind(this, view);
        setUpRecyclerView();
    }

    public void setUpRecyclerView() {}
}
