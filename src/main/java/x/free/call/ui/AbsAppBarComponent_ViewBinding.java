/*
 * An empty ButterKnife binding: its constructor binds no views and unbind releases nothing.
 */
package x.free.call.ui;

import android.view.View;

import butterknife.Unbinder;

/** Base binding of app-bar components. */
public class AbsAppBarComponent_ViewBinding implements Unbinder {
    public AbsAppBarComponent_ViewBinding(AbsAppBarComponent target, View source) {}
    @Override
    public void unbind() {}
}
