package unnamed;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/** Popup on an activity whose content view comes from createContentView(). */
public abstract class BasePopup extends BasePopupWindow {
    public BasePopup(BaseContext context) {
        super(context);
        setContentView(createContentView());
    }

    public abstract View createContentView();

    public String getPopupTag() {
        return getClass().getSimpleName();
    }

    public void setCancelable(boolean cancelable) {
        setOutSideDismiss(cancelable);
        setBackPressEnable(cancelable);
    }

    public void showPopup() {
        showPopupWindow();
    }
}
