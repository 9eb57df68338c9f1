package unnamed;

/**
 * Settings of a view task: the host class it runs in.
 */
public class TaskConfig {
    public Class<? extends HostComponent> hostClass;
}
