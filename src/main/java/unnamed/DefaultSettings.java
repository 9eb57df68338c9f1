/*
 * Request preset that sets method 2 and takes the URL modifiers for id 2.
 */
package unnamed;

public class DefaultSettings extends BaseRequest2 {

    public DefaultSettings() {
        method = 2;
        urlState.modifiers = UrlModifiers.fromId(2);
    }
}
