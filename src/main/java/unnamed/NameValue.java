package unnamed;

/**
 * A name with one value: a query parameter or a header line.
 */
public interface NameValue {

    String getName();

    String getValue();
}
