package unnamed;

/**
 * Condition-scan part of the gather config: a positive scanInterval makes gathering follow the
 * condition tasks instead of starting at once.
 */
public class Config {
    public long scanInterval;
}
