/*
 * Builds ajx URL prefixes on the app scheme once at class load, each ready for a query value
 * appended.
 */
package unnamed;

public class AjxUrls {
    public static final String BASE_URL = (AppScheme.getScheme() + "://ajx?");
    public static final String PAGE_ID_URL = (AppScheme.getScheme() + "://ajx?pageid=");
    public static final String PATH_URL = (AppScheme.getScheme() + "://ajx?path=");

}
