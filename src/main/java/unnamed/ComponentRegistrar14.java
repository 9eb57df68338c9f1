package unnamed;

/**
 * Generated registrar: registers annotated services of the record area.
 */
public class ComponentRegistrar14 {

    /** The record bus, looked up by the recording and CRO code in every process. */
    public static void registerComponents() {
        ComponentManager.register(MessageBus.class, "MessageBus", "main",
                Void.class, MessageBus.class, 0, true, false);
    }
}
