/*
 * Receives text and label-name callbacks as plain strings.
 */
package unnamed;

public interface TextListener {
    void onText(String text);
    void onLabel(String name);
}
