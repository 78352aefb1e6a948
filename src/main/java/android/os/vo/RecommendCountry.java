package android.os.vo;

/** A country whose invited friends earn a bonus (the wire's "bonus" is not shown). */
public class RecommendCountry {
    private String name;
    private String fileName;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
