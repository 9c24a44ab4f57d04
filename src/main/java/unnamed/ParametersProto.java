/*
 * Message type with three private int fields and one default instance, registered with
 * GeneratedMessage2 when the class loads. dispatch returns that instance, builders, new instances
 * or layout info depending on the request code.
 */
package unnamed;

public final class ParametersProto extends GeneratedMessage2
{
    private static final ParametersProto DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;
    
    static {
        DEFAULT_INSTANCE = new ParametersProto();
        GeneratedMessage2.registerDefault(ParametersProto.class, ParametersProto.DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dispatch(final int n) {
        // Codes are offset by one: 6 returns the default instance, 5 a builder, 4 a new instance,
        // 3 the layout info and 1 the byte 1. Any other code throws NullPointerException via throw
        // null.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return ParametersProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder2(ParametersProto.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ParametersProto();
            }
            case 2: {
                return new RawMessageInfo(ParametersProto.DEFAULT_INSTANCE, "", new Object[] { "", "", AdRequestFactory.ENUM_VERIFIER, "", BrandedRpcHelper.BRAND_FOUR });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
