package unnamed;

/**
 * An item of a list, as an ItemListener is told of it being added or removed.
 */
public class ListItem {
}
