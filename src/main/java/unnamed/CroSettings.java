package unnamed;

/**
 * The settings ConfigHolder2 keeps.
 */
public class CroSettings {
}
