/*
 * Adds a white search EditText to the app-bar component's toolbar. onCreate builds the field, so
 * it has to run before setContentView, which attaches the field across the toolbar and shows or
 * hides it according to showSearchOnCreate.
 */
package x.free.call.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import unnamed.ComponentHost;

import x.free.call.ui.base.SearchBarFragment;

/** A component with a search field in its toolbar. */
public abstract class AbsSearchBarComponent extends AbsAppBarComponent {
    public EditText searchBar;
    /**
     * Set this to false before setContentView to start with the field hidden.
     */
    public boolean showSearchOnCreate = true;

    public AbsSearchBarComponent(ComponentHost host) { super(host); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBar = SearchBarFragment.newSearchField(getActivity());
        searchBar.setTextColor(Color.WHITE);
        // 0xB0FFFFFF is white at about 69% opacity.
        searchBar.setHintTextColor(0xB0FFFFFF);
    }

    @Override
    public void setContentView(int layoutRes) {
        super.setContentView(layoutRes);
        bar.addView(searchBar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setSearchBarVisible(showSearchOnCreate);
    }

    public void setSearchBarVisible(boolean visible) { searchBar.setVisibility(visible ? View.VISIBLE : View.GONE); }
    @Override
    public boolean onTouchEvent(MotionEvent event) { return hideKeyboardOnTouchOutside(event); }
    public boolean hideKeyboardOnTouchOutside(MotionEvent event) { return false; }
}
