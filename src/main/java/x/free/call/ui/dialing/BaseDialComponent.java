/*
 * Base for the dial screen. onCreate sets the layout, initialises Preferences and ContactsUtils,
 * binds views, gets the activity-scoped DialerViewModel, and adds the dial pad, search bar and
 * contacts fragments in one transaction. Last, it hands the launching intent to handleIntent, and
 * only ACTION_VIEW intents reach the subclass's handleViewIntent. The menu opens settings or
 * about. A touch outside a focused text field hides the keyboard.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ComponentHost;
import unnamed.ContactsUtils;
import unnamed.DialerViewModel;
import unnamed.Preferences;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.base.SearchBarFragment;
import x.free.call.ui.contact.HomeContactsFragment;
import x.free.call.ui.settings.SettingsActivity;

/**
 * Subclasses decide what a VIEW intent does by implementing handleViewIntent.
 */
abstract public class BaseDialComponent extends AbsAppBarComponent {

    public View mDialerView;

    public CoordinatorLayout mMainLayout;

    public DialerViewModel viewModel;
    public Intent intent;
    public DialpadFragment dialpadFragment;
    public String action;

    public BaseDialComponent(ComponentHost host) {
        super(host);
    }

    /**
     * Stores the intent and its action in fields so subclasses can read them later. Actions other
     * than ACTION_VIEW are ignored.
     */
    public final void handleIntent() {
        this.intent = getIntent();
        this.action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action)) {
            handleViewIntent(intent);
        }
    }

    public abstract void handleViewIntent(Intent intent);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dial);

        // Both run before binding and before the fragments are added, so onResume's
        // Preferences.getInstance() finds the preferences initialised.
        Preferences.init(getActivity());
        ContactsUtils.init(getActivity());

        ButterKnife.bind(this, getActivity());

        // Scoped to the activity, so anything asking the same activity's ViewModelProvider for
        // DialerViewModel gets this instance.
        viewModel = new ViewModelProvider(getActivity()).get(DialerViewModel.class);
        viewModel.getNumberLiveData().observe(getActivity(), s -> {
            if (null != s) {
                int len = s.length();
            }
        });

        dialpadFragment = DialpadFragment.newInstance(1);

        // commit only schedules the transaction, so the three fragments may not be attached yet
        // when handleIntent runs below.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.dialer_fragment, dialpadFragment);
        // The contacts list between the country row and the pad, filtered by the pad's number and the search bar's name.
        transaction.add(R.id.dial_search, new SearchBarFragment());
        transaction.add(R.id.dial_contacts, new HomeContactsFragment());
        transaction.commit();

        // Runs last so a subclass's handleViewIntent sees viewModel and dialpadFragment already
        // set.
        handleIntent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and about return true to mark the item handled. Any other id goes to the parent
        // class.
        int i = item.getItemId();
        if (i == R.id.action_settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            return true;
        }
        if (i == R.id.action_about) {
            AboutActivity.start(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared the first time it reads true, so later resumes skip this block.
        if (Preferences.getInstance().getBoolean(R.string.pref_is_first_instance_key)) {

            Preferences.getInstance().setBoolean(R.string.pref_is_first_instance_key, false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof SearchBarFragment) {
            SearchBarFragment searchBarFragment = (SearchBarFragment) fragment;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Touching outside the focused text field hides the keyboard
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    // Compares the field's visible rectangle with the raw touch position. Example:
                    // for a rect from (0,200) to (1080,320), a touch at raw (500,900) falls
                    // outside, so focus is cleared and the keyboard hidden.
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        view.clearFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;
            }
        }
        // The event still goes to the parent class whether or not the keyboard was hidden, so
        // normal touch handling continues.
        return super.onTouchEvent(event);
    }

}
