package android.os.vo;

/** A country's call price range in credits per minute. */
public class CountryCallRate {
    private String name;
    private String fileName;
    private int low;
    private int high;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }
}
