/*
 * Lets a screen be written as a component that lives inside a BaseActivity and reaches the
 * activity through forwarding methods. Its lifecycle and input hooks are no-op defaults for
 * subclasses to override. onBackPressed and onOptionsItemSelected return false and
 * onCreateOptionsMenu returns true. setContentView wraps the screen's layout in a shared app-bar
 * layout, makes that layout's toolbar the support action bar and turns on the up button.
 */
package x.free.call.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.BaseActivity;
import unnamed.ComponentHost;

/** A screen hosted by a BaseActivity, under a toolbar. */
public abstract class AbsAppBarComponent {
    private final BaseActivity host;
    protected Toolbar bar;
    public String screenName;
    public String pageName;

    /**
     * The cast requires the host to be a BaseActivity; any other ComponentHost throws
     * ClassCastException here.
     */
    public AbsAppBarComponent(ComponentHost host) { this.host = (BaseActivity) host; }
    public BaseActivity getActivity() { return host; }
    public BaseActivity activity() { return host; }
    public BaseActivity getContext() { return host; }
    public String getPageName() { return pageName; }
    public void onCreate(Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public boolean onCreateOptionsMenu(Menu menu) { return true; }
    public boolean onOptionsItemSelected(MenuItem item) { return false; }
    public void onAttachFragment(Fragment fragment) {}
    public boolean onTouchEvent(MotionEvent event) { return false; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public boolean onBackPressed() { return false; }
    public void requestWindowFeature(int featureId) { host.supportRequestWindowFeature(featureId); }

    public void setContentView(int layoutRes) {
        LayoutInflater inflater = host.getLayoutInflater();
        // Inflated with no parent because it becomes the activity's root view through
        // host.setContentView.
        View root = inflater.inflate(R.layout.component_app_bar, null);
        // With attachToRoot set to true, the screen's layout is added inside the content container
        // and gets that container's layout params.
        inflater.inflate(layoutRes, (ViewGroup) root.findViewById(R.id.app_bar_content), true);
        host.setContentView(root);
        // bar is kept in a field so subclasses such as AbsSearchBarComponent can add views to the
        // toolbar.
        bar = root.findViewById(R.id.app_bar_toolbar);
        // The toolbar must become the support action bar before enableHomeButton runs, since
        // supportActionBar() returns null until one has been set.
        host.setSupportActionBar(bar);
        enableHomeButton();
    }

    public void enableHomeButton() { supportActionBar().setDisplayHomeAsUpEnabled(true); }
    public ActionBar supportActionBar() { return host.getSupportActionBar(); }

    public Intent getIntent() { return host.getIntent(); }
    public void setTitle(int titleRes) { host.setTitle(titleRes); }
    public void finish() { host.finish(); }
    public boolean isFinishing() { return host.isFinishing(); }
    public <T extends View> T findViewById(int id) { return host.findViewById(id); }
    public FragmentManager getSupportFragmentManager() { return host.getSupportFragmentManager(); }
    public FragmentManager fragmentManager() { return host.getSupportFragmentManager(); }
    public void startActivity(Intent intent) { host.startActivity(intent); }
    public View getCurrentFocus() { return host.getCurrentFocus(); }
    public View currentFocusView() { return host.getCurrentFocus(); }
    public Object getSystemService(String name) { return host.getSystemService(name); }
    public String getString(int id) { return host.getString(id); }
    public String formatString(int id, Object... args) { return host.getString(id, args); }
    public Resources resources() { return host.getResources(); }
    public MenuInflater menuInflater() { return host.getMenuInflater(); }

    public void setAnimType(int type) {
        // Only type 1 changes the transition, to a cross-fade; any other value keeps the default
        // animation.
        if (type == 1) {
            host.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Expects WindowManager.LayoutParams soft-input mode flags.
     */
    public void setState(int state) { host.getWindow().setSoftInputMode(state); }
    public boolean isInputLocked() { return false; }
}
