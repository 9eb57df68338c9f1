/*
 * Supplies a string on demand through a single no-argument get method.
 */
package unnamed;

public interface StringSupplier {
    String get();
}
