package unnamed;

/**
 * Settings of a host view: the class of its host component.
 */
public class ViewConfig {
    public Class<? extends HostComponent> hostClass;

    public ViewConfig(Class<? extends HostComponent> hostClass) {
        this.hostClass = hostClass;
    }
}
