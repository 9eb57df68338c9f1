/*
 * Single-method interface whose getSpec returns a StringCallback2.
 */
package unnamed;

public interface Provider {
    StringCallback2 getSpec();
}
