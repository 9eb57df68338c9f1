package unnamed;

/**
 * Generated registrar: registers annotated services of the tts area.
 */
public class ComponentRegistrar17 {

    /** The statistics service the TTS engine reports a successful init to. */
    public static void registerComponents() {
        ComponentManager.register(PushStatsService.class, "PushStatsServiceImpl", "main",
                Void.class, PushStatsServiceImpl.class, 0, true, false);
    }
}
