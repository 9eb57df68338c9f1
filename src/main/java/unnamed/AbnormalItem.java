package unnamed;

/**
 * An abnormal finding of a diagnosis, as ResultListener is told of it being added or removed.
 */
public class AbnormalItem {
}
