/*
 * Callback that takes an hh1 and a continuation and returns an Object.
 */
package unnamed;

public interface ResultCallback2 {

    Object onResult(

            hh1 collector,

            Continuation2 continuation

    );
}
