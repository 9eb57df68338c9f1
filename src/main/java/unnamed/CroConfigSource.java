package unnamed;

/**
 * Where CRO reads its raw JSON config.
 */
public interface CroConfigSource {

    String getRawConfig();
}
