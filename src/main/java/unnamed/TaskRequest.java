package unnamed;

/**
 * A request to run a component class in a host view.
 */
public final class TaskRequest extends BaseViewTask {
    public final HostCallback host;
    public final Class<? extends HostComponent> target;
    public final int strategy;
    public final ItemCallback itemCallback;
    public final TaskConfig config;

    public TaskRequest(HostCallback host, Class<? extends HostComponent> target, int strategy, ItemCallback itemCallback,
            TaskConfig config, LayerListener layerListener) {
        super(layerListener);
        this.host = host;
        this.target = target;
        this.strategy = strategy;
        this.itemCallback = itemCallback;
        this.config = config;
    }
}
