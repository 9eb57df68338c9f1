/*
 * Reports a boolean state change with its previous and current values.
 */
package unnamed;

public interface StateCallback {
  void onStateChanged(boolean previous, boolean current);
}
