/*
 * Contract that applies a Continuation2 and exposes a flag, a DurationValue result and a score.
 */
package unnamed;

public interface ValueSource {
    Object apply(Continuation2 continuation);
    
    Boolean isFlagSet();
    
    DurationValue getResult();
    
    Double getScore();
}
