/*
 * Lists the device contacts, loading them through LoaderManager with loader id 1 once
 * READ_CONTACTS is granted. Number and name filters from activity-wide view models restart that
 * loader, and onCreateLoader turns missing filters into a load-all query. Loaded cursors go to
 * ContactsAdapter in showCursor, while an empty-view helper switches among permission request (0),
 * nothing matched (1), loading (2) and state 3, used when rows exist. A custom layout manager
 * shows the fast scroller only when items overflow the screen and, from API 23, keeps a floating
 * anchored header in step with the section under the top rows. Scroll state is reported to both
 * view models.
 */
package x.free.call.ui.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ContactNameViewModel;
import unnamed.ContactsLoader;
import unnamed.ContactsUtils;
import unnamed.DialerViewModel;
import unnamed.EmptyViewHelper;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.PermissionRequester;
import unnamed.StringUtils;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProvider;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

@SuppressLint("NewApi")
public abstract class ContactsFragment extends AbsRecyclerViewFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, ContactsAdapter.ContactActionListener {

    /**
     * Used for every permission check and for the request itself.
     */
    public static final String[] READ_CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    public LinearLayoutManager layoutManager;
    public FastScroller mFastScroller;
    public ContactsAdapter adapter;
    public TextView mAnchoredHeader;
    public ContactNameViewModel contactNameModel;
    public DialerViewModel phoneNumberModel;

    public TextView errorDescription;

    @Override
    public void setUpRecyclerView() {
        // Each layout pass decides whether the fast scroller is needed and, from API 23,
        // reinstalls the scroll-change listener that drives the anchored section header.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int last = findLastVisibleItemPosition();
                int first = findFirstVisibleItemPosition();

                // The scroller shows only when items exceed those on screen: 30 items with rows 0
                // to 11 visible gives 30 > 12; if all fit it is removed with GONE.
                if (adapter.getItemCount() > (last - first + 1)) {
                    mFastScroller.setVisibility(View.VISIBLE);

                    // View.setOnScrollChangeListener exists from API 23, so older devices get the
                    // scroller but no anchored header updates.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mRecyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                            mFastScroller.onScroll(mRecyclerView);

                            int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

                            // lastItemPos holds the first fully visible row, which lies just under
                            // the top row when that row is partly scrolled off.
                            int lastItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();

                            // No row is fully visible, so no section can be read.
                            if (lastItemPos == RecyclerView.NO_POSITION) return;

                            String lastItemSectionTitle = adapter.getSectionForPosition(lastItemPos);

                            // At the very top with row 0 fully visible, inline headers are
                            // restored by the adapter's rule and the anchored one is hidden.
                            if (firstVisibleItemPos == lastItemPos && firstVisibleItemPos == 0) {
                                adapter.updateHeaders();
                                mAnchoredHeader.setVisibility(View.INVISIBLE);
                            } else if (adapter.getSectionForPosition(firstVisibleItemPos).equals(lastItemSectionTitle)) {
                                mAnchoredHeader.setText(lastItemSectionTitle);
                                mAnchoredHeader.setVisibility(View.VISIBLE);

                                findHolderAt(firstVisibleItemPos).getHeader().setVisibility(View.INVISIBLE);
                                findHolderAt(lastItemPos).getHeader().setVisibility(View.INVISIBLE);
                            } else {
                                // A section starts at the first full row, so the anchored header
                                // gives way to the inline headers of both rows.
                                mAnchoredHeader.setVisibility(View.INVISIBLE);

                                findHolderAt(firstVisibleItemPos).getHeader().setVisibility(View.VISIBLE);
                                findHolderAt(lastItemPos).getHeader().setVisibility(View.VISIBLE);
                            }

                        });
                    }
                } else {
                    mFastScroller.setVisibility(View.GONE);
                }
            }
        };

        // Starts without a cursor; rows arrive in showCursor when the loader delivers.
        adapter = new ContactsAdapter(getContext(), null);
        adapter.setListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging marks the dialer model scrolling and the name model not; settling sets
                // the same and then falls through, so the dialer model ends false; idle only
                // clears the dialer model.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Notify the dialer view model.
                        phoneNumberModel.setScrolling(true);
                        contactNameModel.setScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        phoneNumberModel.setScrolling(true);
                        contactNameModel.setScrolling(false);
                        // Falls through to the idle handling.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        // Notify the dialer view model
                        phoneNumberModel.setScrolling(false);
                }
            }
        });

        // Handle empty view.
        errorDescription.setBackgroundResource(R.drawable.shape_pill_bg3);
        // Theme's highlight text color, with R.color.black passed as the fallback.
        int textColor = StringUtils.getThemeColor(mRecyclerView.getContext(), android.R.attr.textColorHighlight,
                R.color.black);
        errorDescription.setTextColor(textColor);

        // Permission request view.
        EmptyViewHelper.show(emptyView, 0,
                R.drawable.ic_perm_contacts, R.string.perm_contacts_title, R.string.grant_permission, this::onGrantClick);
        // Nothing matched view.
        EmptyViewHelper.show(emptyView, 1,
                R.drawable.ic_perm_contacts, R.string.empty_contact_title2, 0, null);

        // The first state.
        if (!ContactsUtils.hasPermissions(requireActivity(), READ_CONTACTS_PERMISSIONS)) {
            // Without permission the permission request view is shown before any load is tried.
            EmptyViewHelper.setState(emptyView, 0);
        }
    }


    /**
     * LoaderManager returns null for an id that was never initialized, so loader 1 existing means
     * loading has begun.
     */
    public final boolean isLoaderStarted() {
        return LoaderManager.getInstance(this).getLoader(1) != null;
    }

    public final void startLoader() {
        // initLoader reuses an existing loader 1 and otherwise creates it with no arguments, which
        // makes the first query load all contacts.
        LoaderManager.getInstance(this).initLoader(1, null, this);
    }

    /**
     * Called from onActivityCreated, onResume and after a permission result, so a grant made
     * elsewhere is picked up on resume; the loader starts at most once here, and later changes go
     * through restartLoader.
     */
    public final void checkPermissionAndLoad() {
        if (!ContactsUtils.hasPermissions(getContext(), READ_CONTACTS_PERMISSIONS)) {
            EmptyViewHelper.setState(emptyView, 0);
            return;
        }
        if (isLoaderStarted() == false) {
            if (ContactsUtils.hasPermissions(getContext(), READ_CONTACTS_PERMISSIONS)) {
                startLoader();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this fragment shares the model with other users of the same
        // activity.
        phoneNumberModel = new ViewModelProvider(requireActivity()).get(DialerViewModel.class);
        // Filter changes restart loader 1 only after it has started, so nothing loads before
        // permission. Each restart carries only the normalized number, dropping any name filter
        // from the previous query.
        phoneNumberModel.getNumberLiveData().observe(this, number -> {
            if (isLoaderStarted()) {
                Bundle bndl = new Bundle();
                number = StringUtils.normalizeNumber(number);
                bndl.putString("phone_number", number);
                LoaderManager.getInstance(this).restartLoader(1, bndl, this);
            }
        });

        contactNameModel = new ViewModelProvider(requireActivity()).get(ContactNameViewModel.class);
        // Likewise, a name change restarts the query with just the name, replacing a number
        // filter.
        contactNameModel.getNameLiveData().observe(this, name -> {
            if (isLoaderStarted()) {
                Bundle bndl = new Bundle();
                bndl.putString("contact_name", name);
                LoaderManager.getInstance(this).restartLoader(1, bndl, this);
            }
        });

        // Starts the first load when permission is already held.
        checkPermissionAndLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 846 is the request code passed in onGrantClick, so only that request triggers a reload.
        if (requestCode == 846) {
            PermissionRequester.handleResult(this, permissions, grantResults);
            checkPermissionAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }

    /**
     * Action of the grant button in the permission view; it requests permission only while it is
     * still missing, and the answer arrives in onRequestPermissionsResult.
     */
    public final Unit onGrantClick(View view) {
        if (!ContactsUtils.hasPermissions(requireActivity(), READ_CONTACTS_PERMISSIONS)) {
            PermissionRequester.request(this,
                    READ_CONTACTS_PERMISSIONS, 846);
        }
        return null;
    }

    /**
     * Every creation, restarts included, switches the empty view to the loading state before the
     * loader is returned.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String phoneNumber = null;
        String name = null;
        // Both filters are optional; args is null on the first start, and an absent or empty value
        // counts as no filter.
        if (args != null && args.containsKey("phone_number")) {
            phoneNumber = args.getString("phone_number");
        }
        if (args != null && args.containsKey("contact_name")) {
            name = args.getString("contact_name");
        }
        boolean nameNullEmpty = name == null || name.isEmpty();
        boolean numberNullEmpty = phoneNumber == null || phoneNumber.isEmpty();

        ContactsLoader result = new ContactsLoader(getContext(), phoneNumber, name);
        // With neither filter the loader loads everything; with either one it does not.
        if (nameNullEmpty && numberNullEmpty) {
            result.setLoadAll(true);
        } else {
            result.setLoadAll(false);
        }

        // Loading state.
        EmptyViewHelper.setState(emptyView, 2);
        return result;
    }

    /**
     * findViewHolderForAdapterPosition returns null when no holder is laid out at that position.
     */
    public final ContactsAdapter.ContactHolder findHolderAt(int position) {
        return ((ContactsAdapter.ContactHolder) mRecyclerView.findViewHolderForAdapterPosition(position));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        showCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The reset loader's cursor is dropped from the adapter; section arrays keep their
        // previous values since changeCursor returns early on null.
        adapter.changeCursor(null);
    }

    public final void showCursor(Cursor data) {
        // Rows present select state 3; otherwise, null included, the nothing-matched state 1.
        if (data != null && data.getCount() >= 1) {
            EmptyViewHelper.setState(emptyView, 3);
        } else {
            EmptyViewHelper.setState(emptyView, 1);
        }

        // Read before changeCursor, which replaces the adapter's cursor.
        final boolean firstLoad = adapter.getCursor() == null;

        adapter.changeCursor(data);
        // The fast scroller is set up again on each load, since sections may have changed.
        mFastScroller.setup(adapter, layoutManager);

        if (firstLoad && mRecyclerView != null) {
            // Hack the recyclerview.
            mRecyclerView.invalidate();
            // A one-pixel scroll on the first load fires a scroll change, so the anchored header
            // listener runs without user input.
            mRecyclerView.scrollBy(0, 1);
        }
    }

}
