package unnamed;

import android.os.vo.Country;

/** A call being prepared or placed, and its outcome (status 1001 done, 1002 network error). */
public class FutureCall {
    public Country country;
    public String phoneNumber;
    public ContactInfo contactInfo;
    public int creditsPerMinute;
    public int availableMinutes;
    public long answeredTime;
    public long endTime;
    public int integral;
    public int minutes;
    public int status;

    public int getStatus() {
        return status;
    }
}
