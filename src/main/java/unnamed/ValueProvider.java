package unnamed;

/**
 * Holds one value and returns it for any handler. Subclasses may override accepts or getValue.
 */
public abstract class ValueProvider {

    public Object value;

    /**
     * Returns the stored value.
     *
     * @param context the handler, not used here
     * @return the stored value
     */
    public Object getValue(MessageHandler context)
    {
        return this.value;
    }

    /**
     * Accepts every handler.
     *
     * @param object the handler to check
     * @return always <code>true</code>
     */
    public boolean accepts(MessageHandler object)
    {
        return true;
    }
}
