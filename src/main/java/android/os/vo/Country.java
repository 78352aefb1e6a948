package android.os.vo;

/** A callable country: calling code, name, ISO code (flag file name) and time zone. */
public class Country {
    private int id;
    private String name;
    private String code;
    private String fileName;
    private String timeZone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public String toString() {
        return name + " (+" + code + ", " + fileName + ")";
    }
}
