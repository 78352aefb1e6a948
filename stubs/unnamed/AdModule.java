// Stand-in for the ad network SDK: an ad placement that loads at once and shows a plain placeholder.
package unnamed;

import android.content.Context;

public abstract class AdModule implements IAdModule {
    private final Context context;
    private final String name;
    private boolean enabled = true;
    boolean loaded;
    boolean showing;

    protected AdModule(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        if (!enabled || loaded) return;
        post(8800368, null);
        loaded = true;
        post(8800360, null);
    }

    public void show() {
        if (!takeAd()) return;
        showing = true;
        post(8800363, null);
        post(8800365, new AdInfo(1));
        post(8800367, null);
    }

    public void close() {
        if (!showing) return;
        showing = false;
        post(8800364, null);
    }

    public void click() {
        if (enabled) post(8800362, new AdInfo(1));
    }

    boolean takeAd() {
        if (!enabled) return false;
        if (!loaded) {
            post(8800361, new AdError(1, "no ad loaded"));
            return false;
        }
        loaded = false;
        return true;
    }

    @Override
    public String toString() {
        return name;
    }

    void post(int type, Object payload) {
        EventBus.INSTANCE.post(new BusEvent(type, payload).withSource(this));
    }
}
