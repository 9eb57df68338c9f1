package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: the default instance registry, the builder and the
 * per-message operations a message answers in dynamicMethod.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>> {
    public static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
    }

    public abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

    public static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    /** The message's field layout: the info string and its field names/classes. */
    public static Object[] newMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    public static <E> Internal.ProtobufList<E> emptyProtobufList() {
        return new ProtobufArrayList<>();
    }

    static class ProtobufArrayList<E> extends ArrayList<E> implements Internal.ProtobufList<E> {
    }

    /** Builds a message starting from a copy-free view of the default instance. */
    public static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;

        public Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** The parser a message hands out: it makes messages from the default instance. */
    public static class DefaultInstanceBasedParser<T extends GeneratedMessageLite<T, ?>> implements Parser<T> {
        public final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
