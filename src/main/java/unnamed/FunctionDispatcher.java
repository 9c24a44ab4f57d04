/*
 * Maps one input to one result as a java.util.function.Function. The work is chosen by the kind
 * fixed at construction. The cases are unrelated: counting set bits, loading a profiling file,
 * turning HTML nodes into text or rendered markup, wrapping a list, draining a text builder, and
 * supplying fresh empty collections. Any kind above 7, or a negative one, returns a new ArrayList.
 */
package unnamed;

import android.util.JsonReader;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class FunctionDispatcher implements Function {
   public final int kind;

   public FunctionDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         // Counts set bits, so 5 (binary 101) gives 2.
         return Integer.bitCount((Integer)input);
      case 1: {
         File file = (File)input;
         Optional result;
         try {
            String text = ProfilingFiles.readText(file);
            ProfilingInfo info;
            try (JsonReader reader = new JsonReader(new StringReader(text))) {
               info = ProfilingInfoParser.parse(reader);
            } catch (IllegalStateException e) {
               // Parser state errors are rethrown as IOException. One catch then covers both read
               // and parse failures, logs a warning and returns Optional.empty, so this case never
               // throws them.
               throw new IOException(e);
            }

            result = Optional.of(info);
         } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Unable to read the Profiling Manager file ", e);
            result = Optional.empty();
         }

         return result;
      }
      case 2:
         HtmlNode node = (HtmlNode)input;
         String text;
         // Text nodes give their whole text, a node that passes the hasName check gives a newline,
         // and every other node gives an empty string.
         if (node instanceof PlainTextNode) {
            text = ((PlainTextNode)node).wholeText();
         } else if (node.hasName("")) {
            text = "\n";
         } else {
            text = "";
         }

         return text;
      case 3:
         return Collections.unmodifiableList((List)input);
      case 4:
         return ((HtmlNode)input).render();
      case 5:
         TextBuilder builder = (TextBuilder)input;
         String built = TextUtils2.release(builder.buffer);
         // The buffer is cleared after release, so the builder cannot hand out the same buffer
         // twice.
         builder.buffer = null;
         return built;
      case 6:
         return new WeakHashMap();
      case 7:
         return new HashMap();
      default:
         return new ArrayList();
      }
   }
}
