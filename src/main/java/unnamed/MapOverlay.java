package unnamed;

/**
 * Something the map engine draws under one id and shows or hides as a whole.
 */
public abstract class MapOverlay {

    public abstract void show();

    public abstract void hide();
}
