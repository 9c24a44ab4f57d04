package unnamed;

public interface ValueTransform {
   Object transform(Object value);

   Object transformWith(Continuation2 continuation, Object value);
}
