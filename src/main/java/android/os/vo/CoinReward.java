package android.os.vo;

/** Credits the server holds for the user's accepted invites. */
public class CoinReward {
    private int credit;

    public int getCredit() {
        return credit;
    }
}
