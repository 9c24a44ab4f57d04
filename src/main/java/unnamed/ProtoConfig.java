/*
 * Message type with a config entry and two int fields. A default instance is created and
 * registered in the static block, and dynamicMethod answers the message runtime's requests.
 */
package unnamed;

public final class ProtoConfig extends
        GeneratedMessage2 {

    private static final ProtoConfig DEFAULT_INSTANCE;

    static {
        ProtoConfig i = new ProtoConfig();
        DEFAULT_INSTANCE = i;
        GeneratedMessage2.register(
                ProtoConfig.class,
                i
        );
    }

    private ConfigEntry config;
    private int count;
    private int code;

    @Override
    public Object
    dynamicMethod(int method) {

        // Request codes are offset by one: 1 returns byte 1, 3 the raw field info, 4 a new
        // instance, 5 a builder and 6 the default instance.
        switch (method - 1) {

            case 0 -> {

                return (byte) 1;
            }

            case 2 -> {

                // The field info passes FieldTypes.VERIFIER to RawMessageInfo together with the
                // default instance.
                Object[] info =
                        new Object[]{

                                "",
                                "",
                                FieldTypes.VERIFIER,
                                ""
                        };

                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        info
                );
            }

            case 3 -> {

                return new ProtoConfig();
            }

            case 4 -> {

                return new MessageBuilder(
                        DEFAULT_INSTANCE
                );
            }

            case 5 -> {

                return DEFAULT_INSTANCE;
            }

            default -> {

                // Any other code, including 2, throws NullPointerException, since throwing null
                // does that.
                throw null;
            }
        }
    }
}
