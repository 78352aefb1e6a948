// Stand-in for the ad network SDK: the view a native ad is rendered into.
package x.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainerView extends FrameLayout {
    public NativeAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
