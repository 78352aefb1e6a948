// Stand-in for the ad network SDK: the request describing an ad placement.
package unnamed;

public class AdRequest {
    public final String name;
    public int type;
    public String placementId;
    public boolean useTxNativeAd;
    public int style;
    public long refreshInterval;

    public AdRequest(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setUseTxNativeAd(boolean useTxNativeAd) {
        this.useTxNativeAd = useTxNativeAd;
    }

    public void setAdType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
