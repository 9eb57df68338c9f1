package unnamed;

/**
 * Anything that can report its length as an int.
 */
public interface Sized {

    /**
     * @return the length
     */
    int length();
    
}
