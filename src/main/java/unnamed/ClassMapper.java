package unnamed;

/**
 * Maps a class to the one that replaces it.
 */
public interface ClassMapper {
    Class getMapped(Class originClass);
}
