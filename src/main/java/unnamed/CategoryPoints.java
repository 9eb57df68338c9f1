/*
 * A protobuf-lite message type whose only declared field is a repeated list of Point entries. The
 * runtime drives it through dynamicMethod, which creates empty instances and builders and supplies
 * the field table, the shared default instance and a parser. The default instance is built and
 * registered in the static initializer, so it exists before any builder, parse or
 * getDefaultInstance call.
 */
package unnamed;

public final class CategoryPoints extends
        GeneratedMessageLite<CategoryPoints, CategoryPoints.Builder> implements
        CategoryPointsOrBuilder {

    /**
     * Starts as an empty protobuf list, so a message that was never parsed still reads as having
     * zero points rather than null.
     */
    public Internal.ProtobufList<Point> points_ = emptyProtobufList();

    public static CategoryPoints getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Each MethodToInvoke request is answered here; any request not listed falls through to
        // the exception below.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CategoryPoints();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"", "name_", "points_", Point.class, "categoryIds_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily created, double-checked parser
                Parser<CategoryPoints> parser = PARSER;
                if (parser == null) {
                    synchronized (CategoryPoints.class) {
                        parser = PARSER;
                        // The second read happens under the class lock, and PARSER is volatile, so
                        // threads racing here end up sharing one parser.
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Initialization is always reported as done and the set request is ignored, so no
            // required-field check ever blocks building or parsing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CategoryPoints, Builder> implements
            CategoryPointsOrBuilder {
        public Builder() {
            super(CategoryPoints.getDefaultInstance());
        }
    }

    public static volatile Parser<CategoryPoints> PARSER;
    public static final CategoryPoints DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CategoryPoints();
        GeneratedMessageLite.registerDefaultInstance(CategoryPoints.class, DEFAULT_INSTANCE);
    }
}
