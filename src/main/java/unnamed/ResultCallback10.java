/*
 * Reports an outcome either as a result object or as an exception.
 */
package unnamed;

public interface ResultCallback10 {
   void onSuccess(Object result);

   void onFailure(Exception e);
}
