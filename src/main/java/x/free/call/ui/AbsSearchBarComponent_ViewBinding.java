/*
 * Binds search-bar components by handing the target and root view unchanged to the app-bar
 * binding.
 */
package x.free.call.ui;

import android.view.View;

/** Base binding of search-bar components. */
public class AbsSearchBarComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
    public AbsSearchBarComponent_ViewBinding(AbsSearchBarComponent target, View source) { super(target, source); }
}
