package android.os.vo;

/** Body of an ad click or impression report. */
public class PostAdInfo {
    public String nation;
    public int source;
    public int adNetworkType;

    public static PostAdInfo of(String nation, int source, int adNetworkType) {
        PostAdInfo info = new PostAdInfo();
        info.nation = nation;
        info.source = source;
        info.adNetworkType = adNetworkType;
        return info;
    }
}
