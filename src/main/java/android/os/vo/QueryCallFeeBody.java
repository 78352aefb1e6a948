package android.os.vo;

/** Body of the call-fee query: callee = calling code + national number, iso = destination country. */
public class QueryCallFeeBody {
    public final String callee;
    public final String iso;
    public final int type;
    public final int platform;
    public final String uid;

    public QueryCallFeeBody(String callee, String iso, int type, int platform, String uid) {
        this.callee = callee;
        this.iso = iso;
        this.type = type;
        this.platform = platform;
        this.uid = uid;
    }
}
