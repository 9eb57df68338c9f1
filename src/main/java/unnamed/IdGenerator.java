package unnamed;

import java.util.UUID;

/**
 * Makes request ids: 32 hex digits.
 */
public class IdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
