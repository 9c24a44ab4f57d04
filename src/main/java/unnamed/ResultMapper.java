/*
 * Maps a single input to a result, with the behaviour chosen by type. The static block creates
 * twelve shared instances, numbered 0 to 11, and callers use them as constants. Every branch
 * except 1 casts its input to the type that branch expects, so a wrong input throws
 * ClassCastException even where the result is a constant or null. Branch 10 uses MODEL_RESULT for
 * each model item, so two mappers work in a chain.
 */
package unnamed;

public final class ResultMapper implements Function3
{
    public static final ResultMapper FORMATTED_ERROR;
    /**
     * Picks the branch in apply; values outside 0 to 10, including any made through the public
     * constructor, take the default branch together with 11.
     */
    public final int type;
    public static final ResultMapper CLASS_NAME;
    public static final ResultMapper TARGET_ERROR;
    public static final ResultMapper MODEL_RESULT;
    public static final ResultMapper NO_NEW_PROGRAM;
    public static final ResultMapper INVALID_RESPONSE;
    public static final ResultMapper NULL_ON_ERROR;
	public static final ResultMapper NULL_BOOLEAN;
	public static final ResultMapper NULL_ON_ERROR_2;
    public static final ResultMapper NULL_ON_ERROR_3;
	public static final ResultMapper SIMPLE_ERROR_NAME;
	public static final ResultMapper UPDATED_RESULT;
    
    static {
        // The type numbers follow this assignment order, not the order of the field declarations
        // above.
        NULL_ON_ERROR = new ResultMapper(0);
        UPDATED_RESULT = new ResultMapper(1);
        INVALID_RESPONSE = new ResultMapper(2);
        NO_NEW_PROGRAM = new ResultMapper(3);
        NULL_BOOLEAN = new ResultMapper(4);
        NULL_ON_ERROR_2 = new ResultMapper(5);
        NULL_ON_ERROR_3 = new ResultMapper(6);
        SIMPLE_ERROR_NAME = new ResultMapper(7);
        FORMATTED_ERROR = new ResultMapper(8);
        CLASS_NAME = new ResultMapper(9);
        TARGET_ERROR = new ResultMapper(10);
        MODEL_RESULT = new ResultMapper(11);
    }
    
    public ResultMapper(final int type) {
        this.type = type;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.type) {
            case 0: {
                // Any Throwable is mapped to null. Types 5 and 6 behave the same way.
                final Throwable t = (Throwable)o;
                return null;
            }
            case 1: {
                return UpdateResult.RESULT_UPDATED;
            }
            case 2: {
                final InvalidResponse response = (InvalidResponse)o;
                return UpdateResult.RESULT_FAILURE_INVALID_RESPONSE;
            }
            case 3: {
                final NoNewProgram noNewProgram = (NoNewProgram)o;
                return UpdateResult.RESULT_NOOP_NO_NEW_PROGRAM;
            }
            case 4: {
                // The Boolean is only cast and then dropped; the result is always null.
                final Boolean b = (Boolean)o;
                return null;
            }
            case 5: {
                final Throwable t2 = (Throwable)o;
                return null;
            }
            case 6: {
                final Throwable t3 = (Throwable)o;
                return null;
            }
            case 7: {
                final ErrorEvent event = (ErrorEvent)o;
                // Every ErrorEvent maps to the same code, whatever it contains.
                return ErrorCode.of(5);
            }
            case 8: {
                final NamedMessage entry = (NamedMessage)o;
                final int flags = Policy.flags;
                final String s = entry.name;
                final String s2 = entry.message;
                // Sizes the buffer exactly. Name "io" and message "timeout" give "io: timeout",
                // and a null part prints as "null".
                final StringBuilder sb = new StringBuilder(String.valueOf(s).length() + 2 + String.valueOf(s2).length());
                sb.append(s);
                sb.append(": ");
                sb.append(s2);
                return sb.toString();
            }
            case 9: {
                final Extractor2 extractor2 = (Extractor2)o;
                extractor2.getClass();
                // Anonymous classes return an empty simple name here.
                return extractor2.getClass().getSimpleName();
            }
            case 10: {
                // Maps each model item to its descriptor name through MODEL_RESULT, then passes
                // the transformed items to jl8.n.
                return jl8.n(ActivityUtils.transform(((ModelSource)o).getModel().items, ResultMapper.MODEL_RESULT));
            }
            default: {
                final Descriptor descriptor = (Descriptor)o;
                final Registry d = Registry.DEFAULT;
                // Returns the descriptor's name field without looking it up.
                return descriptor.name;
            }
        }
    }
}
