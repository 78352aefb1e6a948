package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's view look-ups under the names the bindings use. */
public final class ViewBinder {
    public static View findRequiredView(View source, int id, String who) { return Utils.findRequiredView(source, id, who); }
    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) { return Utils.findRequiredViewAsType(source, id, who, cls); }
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) { return Utils.findRequiredViewAsType(source, id, who, cls); }
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) { return Utils.findOptionalViewAsType(source, id, who, cls); }
    public static <T> T castView(View view, int id, String who, Class<T> cls) { return Utils.castView(view, id, who, cls); }
    public static <T> T findView(View source, int id, String who, Class<T> cls) { return Utils.findRequiredViewAsType(source, id, who, cls); }
    public static <T> T findViewAs(View source, int id, String who, Class<T> cls) { return Utils.findRequiredViewAsType(source, id, who, cls); }
}
