/*
 * Checked exception carrying a status code and message; getInfo returns the same text that was
 * passed to super.
 */
package api;

public class ApiException extends Exception {

    private int code;
    private String info;

    public String getInfo() {
        return info;
    }

    public ApiException(int code,String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

}
