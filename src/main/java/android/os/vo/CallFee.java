package android.os.vo;

/** Fee of a call: credits per minute and the total the server quotes. */
public class CallFee {
    public int credit;
    public int total;

    public int getCredit() {
        return credit;
    }

    public int getTotal() {
        return total;
    }
}
