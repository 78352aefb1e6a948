// Stand-in for BasePopup's lifecycle supporter (absent from BasePopup 3.1.8): ties a popup to its owner's lifecycle.
package razerdp.basepopup;

import androidx.lifecycle.LifecycleOwner;

public class BasePopupSupporterLifeCycle {
    public void attachLifeCycle(BasePopupWindow popup, Object owner) {
        if (owner instanceof LifecycleOwner) {
            popup.bindLifecycleOwner((LifecycleOwner) owner);
        }
    }

    public void removeLifeCycle(BasePopupWindow popup, Object owner) {
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().removeObserver(popup);
        }
    }
}
