package android.os.vo;

/** A server reply: code, message and payload. */
public class CommRespone<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
