/*
 * Lists countries from a background loader, filtered by a name taken from the shared
 * ContactNameViewModel, and returns the tapped country to the host activity. The same loader id,
 * 573457, ties hasLoader, initLoader and restartLoader to one loader. A name change restarts it
 * with the name in its args under "k1", which onCreateLoader reads back. Results flow through
 * setData into the adapter, the fast scroller and the empty-state views. All of these rely on the
 * adapter created in setUpRecyclerView.
 */
package x.free.call.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.Country;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.List;

import unnamed.AppSettings;
import unnamed.ContactNameViewModel;
import unnamed.CountriesLoader;
import unnamed.EventBus;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;
import x.free.call.ui.dialing.DialComponent;

public class CountriesFragment extends AbsRecyclerViewFragment
        implements LoaderManager.LoaderCallbacks<List<Country>>, OnItemClickListener,
        OnItemLongClickListener {

    public CountriesAdapter adapter;
    public LinearLayoutManager layoutManager;

    public ContactNameViewModel viewModel;

    public FastScroller mFastScroller;

    public View mEmptyState;

    public TextView mEmptyTitle;

    public TextView mEmptyDesc;

    public CountriesFragment() {
        screenName = "choose_country";
    }

    /**
     * True once initLoader or restartLoader has created the loader in this fragment's
     * LoaderManager.
     */
    public final boolean hasLoader() {
        return null != LoaderManager.getInstance(this).getLoader(573457);
    }

    /**
     * Guarded so that onResume does not force a fresh load every time the fragment returns. Only
     * the first call creates the loader and forces it to load.
     */
    public final void initLoader() {
        if (!hasLoader()) {
            LoaderManager.getInstance(this).initLoader(573457, null, this).forceLoad();
        }
    }

    @Override
    public void setUpRecyclerView() {
        // A layout manager subclass that checks after each layout pass whether all rows fit.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Show the fast scroller only when the list does not fit on screen
                if (adapter.getItemCount() > (findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1)) {
                    // Example: with 200 countries and rows 0 through 11 visible, 200 > 12, so the
                    // scroller shows. With 5 countries all visible, 5 > 5 is false, so it is
                    // hidden.
                    mFastScroller.setVisibility(View.VISIBLE);
                    // setOnScrollChangeListener exists on View only from API 23, so on older
                    // versions the scroller is not re-attached on scroll.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                mFastScroller.attach(mRecyclerView);
                            }
                        });
                    }
                } else {
                    mFastScroller.setVisibility(View.GONE);
                }
            }
        };
        // The adapter is created before setLayoutManager and setAdapter trigger any layout pass,
        // so onLayoutChildren finds it set.
        adapter = new CountriesAdapter(getContext(), this, this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mEmptyTitle.setText(R.string.empty_result_title);
        mEmptyDesc.setText(R.string.empty_result_desc);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getActivity()).get(ContactNameViewModel.class);
        // Restarts only when the loader already exists. A name posted before initLoader is not
        // passed on, and the first load is built without a name.
        viewModel.getNameLiveData().observe(this, s -> {
            if (hasLoader()) {
                Bundle args = new Bundle();
                args.putString("k1", s);
                LoaderManager.getInstance(this).restartLoader(573457, args, CountriesFragment.this);
            }

        });
        initLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_countries, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initLoader();
    }

    @Override
    public Loader<List<Country>> onCreateLoader(int id, Bundle args) {
        String name = null;
        // With no args or no "k1" key, a null name goes to the loader.
        if (null != args && args.containsKey("k1")) {
            name = args.getString("k1");
        }
        return new CountriesLoader(getContext(), name);
    }

    @Override
    public void onLoadFinished(Loader<List<Country>> loader, List<Country> data) {
        setData(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Country>> loader) {
        // Empties the adapter so it holds no rows from the reset loader.
        adapter.setCountries(null);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, Object o) {
        // The cast relies on the adapter passing the bound Country as the item.
        Country country = (Country) o;

        // Saves the choice, posts it on the event bus, then finishes with RESULT_OK and the
        // country code in the extra "c33489349". If the fragment is no longer attached, only the
        // save and the post happen.
        AppSettings.INSTANCE.setCurrentCountry(country);

        EventBus.INSTANCE.post(DialComponent.EVENT_TYPE_CHANGED_COUNTRY, country);

        final Activity activity = getActivity();
        if (null != activity) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.putExtra("c33489349", country.getCode());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, Object o) {
    }

    /**
     * The fast scroller is set up again on every call so it matches the new data. A null or empty
     * list hides the recycler view and shows the empty state, using the texts set in
     * setUpRecyclerView.
     */
    public final void setData(final List<Country> list) {
        adapter.setCountries(list);
        mFastScroller.setup(adapter, layoutManager);
        if (null != list && list.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyState.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyState.setVisibility(View.VISIBLE);
        }
    }

}
