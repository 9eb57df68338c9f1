package unnamed;

/**
 * An abnormal item a diagnosis found.
 */
public class AbnormalItem {
}
