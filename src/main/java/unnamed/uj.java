package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's view look-ups under short names. */
public final class uj {
    public static View a(View source, int id, String who) { return Utils.findRequiredView(source, id, who); }
    public static <T> T b(View source, int id, String who, Class<T> cls) { return Utils.findOptionalViewAsType(source, id, who, cls); }
    public static <T> T c(View source, int id, String who, Class<T> cls) { return Utils.findRequiredViewAsType(source, id, who, cls); }
}
