package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioDescriptor;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.util.Scheme;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library members (ExoPlayer/Media3 utilities, Guava AbstractFuture atomic helper, Firebase
 * encoders, Dagger graph walk) that R8 folded into AppUtils2; no app code reaches them. Kept out
 * of the build.
 */
public abstract class AppUtils2Lib {
   public static final ValueSerializer primaryBuffer = new ValueSerializer(1);

   public static final RepeatKeyHandler secondaryBuffer = new RepeatKeyHandler(1);

   public static final BoundedCache2 cache = new BoundedCache2(10);

   /**
    * Created at most once under the class lock. All tasks share one thread.
    */
   public static synchronized Executor getBackgroundExecutor() {
      if (AppUtils2.backgroundExecutor == null) {
         String deviceInfo = PlatformUtil.deviceInfo;
         AppUtils2.backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:BackgroundExecutor", 2));
      }

      return AppUtils2.backgroundExecutor;
   }

   /**
    * Each key ends up in exactly one map, chosen by its repeating flag and bound to that map's
    * null serializer. A null key fails the check.
    */
   public static SerializerMap createKeyedRequest(Set keys) {
      SerializerMap map = new SerializerMap();
      map.defaultSerializer = secondaryBuffer;

      for (Type key : (Set<Type>) keys) {
         NullChecks.checkNotNull(key, "key");
         boolean repeating = key.repeating;
         HashMap iterableSerializers = map.iterableSerializers;
         HashMap valueSerializers = map.valueSerializers;
         if (repeating) {
            if (repeating) {
               valueSerializers.remove(key);
               iterableSerializers.put(key, SerializerMap.nullIterableSerializer);
               continue;
            }
            Logger2.fail("key must be repeating");
            return null;
         }
         iterableSerializers.remove(key);
         valueSerializers.put(key, SerializerMap.nullValueSerializer);
      }

      return map;
   }

   /**
    * Depth-first, taking the last pending node each time. The result keeps first-visit order, and
    * start is included only if some path leads back to it.
    */
   public static final List transitiveClosure(NodeGraph graph, String start) {
      Set visited = new LinkedHashSet<>();
      ArrayList pending = CollectionsKt.toArrayList(graph.neighbors(start));

      while (!pending.isEmpty()) {
         String node = (String) ListUtil.removeLast(pending);
         if (visited.add(node)) {
            pending.addAll(graph.neighbors(node));
         }
      }

      return CollectionsKt.toList(visited);
   }

   public static Tasks2 buildSpatialCapabilities(List descriptors) {
      // Below API 31, or with a null list, the result is empty.
      if (Build.VERSION.SDK_INT >= 31 && descriptors != null) {
         // The reversed comparator orders results descending, and it drops configs that compare
         // equal.
         TreeSet channelConfigs = new TreeSet<>(Comparator.comparing(new FunctionDispatcher(0)).reversed());

         for (AudioDescriptor descriptor : (List<AudioDescriptor>) descriptors) {
            if (descriptor.getStandard() == 1) {
               byte[] bytes = descriptor.getDescriptor();
               // Descriptors must be exactly 3 bytes. Others are logged and skipped.
               if (bytes.length != 3) {
                  AndroidLogHelper.logWarning("AudioDescriptorUtil", "Invalid SAD length: " + bytes.length);
                  continue;
               }
               byte first = bytes[0];
               // The low 3 bits hold channels minus one, and bits 3-6 hold the format code. E.g.
               // 0x0F gives format 1 and 8 channels.
               int channelCount = (first & 7) + 1;
               if ((first >> 3 & 15) == 1) {
                  channelConfigs.add(MathUtil.channelConfig(channelCount));
               }
            }
         }

         return Tasks2.copyOf(channelConfigs);
      } else {
         Tasks2Iterator emptyIterator = Tasks2.EMPTY_ITERATOR;
         return RegularTasks2.EMPTY;
      }
   }

   public abstract WaiterNode getTail(NodeHolder holder);

   public abstract void setNext(WaiterNode node, WaiterNode next);

   public abstract void setThread(WaiterNode node, Thread thread);

   public abstract boolean compareAndSetHead(NodeHolder holder, HeadNode expected, HeadNode update);

   public abstract boolean compareAndSetItem(StateHolder holder, Object expected, Object update);

   public abstract boolean compareAndSetNext(StateHolder holder, WaiterNode expected, WaiterNode update);

   public abstract HeadNode getHead(NodeHolder holder);
}
