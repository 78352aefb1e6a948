package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Empty view of a list: 0 permission prompt, 1 nothing matched, 2 loading, 3 rows present (hidden). */
public class EmptyViewHelper {

    public static void show(View emptyView, int state, int iconRes, int titleRes, int buttonTextRes,
                            Function1<View, Unit> onButton) {
        Object[][] states = (Object[][]) emptyView.getTag();
        if (states == null) {
            emptyView.setTag(states = new Object[2][]);
        }
        states[state] = new Object[]{iconRes, titleRes, buttonTextRes, onButton};
    }

    @SuppressWarnings("unchecked")
    public static void setState(View emptyView, int state) {
        emptyView.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        Object[][] states = (Object[][]) emptyView.getTag();
        Object[] s = state < 2 && states != null ? states[state] : null;
        ImageView icon = emptyView.findViewById(R.id.empty_icon);
        TextView text = emptyView.findViewById(R.id.empty_text);
        TextView button = emptyView.findViewById(R.id.empty_button);
        emptyView.findViewById(R.id.empty_progress).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        icon.setVisibility(s == null ? View.GONE : View.VISIBLE);
        text.setVisibility(s == null ? View.GONE : View.VISIBLE);
        button.setVisibility(s == null || (int) s[2] == 0 ? View.GONE : View.VISIBLE);
        if (s == null) {
            return;
        }
        icon.setImageResource((int) s[0]);
        text.setText((int) s[1]);
        if ((int) s[2] != 0) {
            button.setText((int) s[2]);
            Function1<View, Unit> onButton = (Function1<View, Unit>) s[3];
            button.setOnClickListener(onButton == null ? null : onButton::invoke);
        }
    }
}
