/*
 * Mutable parameter holder. The constructor sets the strings to null, enabled to false and
 * retryCount to zero.
 */
package unnamed;

public class RequestParams2 {
    public String extra;
    public boolean enabled;
    public String name;
    public int retryCount;
    public String value;

    public RequestParams2() {
        this.name = null;
        this.value = null;
        this.extra = null;
        this.enabled = false;
        this.retryCount = 0;
    }
}
