package unnamed;

/**
 * Maps classes to their replacements.
 */
public interface ClassMappingService {
}
