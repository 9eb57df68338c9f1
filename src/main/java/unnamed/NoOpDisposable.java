package unnamed;

/**
 * What a disposed scheduler hands back: there is nothing to dispose.
 */
public enum NoOpDisposable implements CompletionListener {
    INSTANCE;

    @Override
    public void onComplete() {
    }
}
