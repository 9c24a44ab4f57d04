package unnamed;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class BrandedRpcHelper implements Converter2, StreamOpener, ByteRangeCopier, SampleDataFactory, ModeEncoder, FlagSource, CoroutineKey, Continuation, ServiceCall, BrandMarker, ListenerAction, ListenerNotifier {
   public static final BrandedRpcHelper BRAND_NAME = new BrandedRpcHelper(0);
   public static final BrandedRpcHelper APP_INSTALL = new BrandedRpcHelper(1);
   public static final BrandedRpcHelper BRAND_TWO = new BrandedRpcHelper(2);
   public static final BrandedRpcHelper BRAND_THREE = new BrandedRpcHelper(3);
   public static final BrandedRpcHelper BRAND_FOUR = new BrandedRpcHelper(4);
   public static final BrandedRpcHelper BRAND_FIVE = new BrandedRpcHelper(5);
   public static final BrandedRpcHelper BRAND_SIX = new BrandedRpcHelper(6);
   public static final BrandedRpcHelper BRAND_EIGHTEEN = new BrandedRpcHelper(18);
   public static final BrandedRpcHelper BRAND_TWENTY = new BrandedRpcHelper(20);
   public static final BrandedRpcHelper BRAND_TWENTY_ONE = new BrandedRpcHelper(21);
   public static final BrandedRpcHelper BRAND_TWENTY_TWO = new BrandedRpcHelper(22);
   public static final BrandedRpcHelper BRAND_TWENTY_FOUR = new BrandedRpcHelper(24);
   public static final BrandedRpcHelper BRAND_TWENTY_FIVE = new BrandedRpcHelper(25);
   public static final BrandedRpcHelper BRAND_TWENTY_SIX = new BrandedRpcHelper(26);
   public static final BrandedRpcHelper BRAND_TWENTY_SEVEN = new BrandedRpcHelper(27);
   public static final BrandedRpcHelper BRAND_TWENTY_NINE = new BrandedRpcHelper(29);
   public final int type;

   public BrandedRpcHelper(int type) {
      this.type = type;
   }

   public static final void sanitizeEntry(String key, String value, HashMap values) {
      HashMap instances = MapHolder.instances;
      sanitized: {
         switch (key.hashCode()) {
            case 3585:
               if (!key.equals("")) {
                  break sanitized;
               }

               if (!StringChecks.startsWith(value, "", false) && !StringChecks.startsWith(value, "", false) && !StringChecks.startsWith(value, "", false)) {
                  value = "";
                  break sanitized;
               }

               value = "";
               break sanitized;
            case 3586:
               if (!key.equals("")) {
                  break sanitized;
               }
               break;
            case 3587:
               if (!key.equals("")) {
                  break sanitized;
               }
               break;
            case 3588: {
               if (!key.equals("") || !StringOps.contains(value, "-")) {
                  break sanitized;
               }

               // keep only the part before the first "-"
               Pattern pattern = Pattern.compile("-");
               StringOps.checkLimit(0);
               Matcher matcher = pattern.matcher(value);
               Collection parts;
               if (!matcher.find()) {
                  parts = ListUtils.listOf(value.toString());
               } else {
                  ArrayList pieces = new ArrayList(10);
                  int start = 0;
                  do {
                     pieces.add(value.subSequence(start, matcher.start()).toString());
                     start = matcher.end();
                  } while (matcher.find());
                  pieces.add(value.subSequence(start, value.length()).toString());
                  parts = pieces;
               }

               value = ((String[])parts.toArray(new String[0]))[0];
               break sanitized;
            }
            default:
               break sanitized;
         }

         Pattern pattern = Pattern.compile("");
         value = pattern.matcher(value).replaceAll("");
      }

      values.put(key, value);
   }

   public static final Bundle buildEventBundle(int eventType, String applicationId, List events) {
      if(DisabledClasses.disabled.contains(BrandedRpcHelper.class)) {
         return null;
      } else {
         Bundle bundle;
         String eventName;
         nameChosen: {
            try {
               if(eventType == 0) {
                  throw null;
               }

               bundle = new Bundle();
               if(eventType != 1) {
                  if(eventType != 2) {
                     throw null;
                  }

                  eventName = "CUSTOM_APP_EVENTS";
                  break nameChosen;
               }
            } catch (Throwable error) {
               DisabledClasses.handle(BrandedRpcHelper.class, error);
               return null;
            }

            eventName = "MOBILE_APP_INSTALL";
         }

         try {
            bundle.putString("event", eventName);
            bundle.putString("app_id", applicationId);
            if(2 == eventType) {
               JSONArray customEvents = BRAND_NAME.buildCustomEvents(applicationId, events);
               if(customEvents.length() == 0) {
                  return null;
               }

               bundle.putString("custom_events", customEvents.toString());
            }
         } catch (Throwable error) {
            DisabledClasses.handle(BrandedRpcHelper.class, error);
            return null;
         }

         return bundle;
      }
   }

   public static String decodeChunk(StringBuilder chunk) {
      int length = chunk.length();
      if(length == 0) {
         Logger2.error("StringBuilder must not be empty");
         return null;
      } else {
         char first = chunk.charAt(0);
         char fourth = '\u0000';
         char second;
         if(length >= 2) {
            second = chunk.charAt(1);
         } else {
            second = '\u0000';
         }

         char third;
         if(length >= 3) {
            third = chunk.charAt(2);
         } else {
            third = '\u0000';
         }

         if(length >= 4) {
            fourth = chunk.charAt(3);
         }

         // four 6-bit values packed into three bytes
         int packed = fourth + (third << 6) + (second << 12) + (first << 18);
         char high = (char)(packed >> 16 & 255);
         char middle = (char)(packed >> 8 & 255);
         char low = (char)(packed & 255);
         StringBuilder decoded = new StringBuilder(3);
         decoded.append(high);
         if(length >= 2) {
            decoded.append(middle);
         }

         if(length >= 3) {
            decoded.append(low);
         }

         return decoded.toString();
      }
   }

   public static void attachFocusListener(Activity activity) {
      int hashCode = activity.hashCode();
      Map instances = null;
      if(!DisabledClasses.disabled.contains(MapHolder.class)) {
         try {
            instances = MapHolder.instances;
         } catch (Throwable error) {
            DisabledClasses.handle(MapHolder.class, error);
         }
      }

      Integer key = Integer.valueOf(hashCode);
      Object existing = instances.get(key);
      Object holder = existing;
      if(existing == null) {
         holder = new MapHolder(activity);
         instances.put(key, holder);
      }

      MapHolder mapHolder = (MapHolder)holder;
      Set disabled = DisabledClasses.disabled;
      if(!disabled.contains(MapHolder.class)) {
         try {
            if(!disabled.contains(mapHolder)) {
               try {
                  if(!mapHolder.listenerAttached.getAndSet(true)) {
                     View view = ViewUtils.getRootView((Activity)mapHolder.activityRef.get());
                     if(view != null) {
                        ViewTreeObserver observer = view.getViewTreeObserver();
                        if(observer.isAlive()) {
                           observer.addOnGlobalFocusChangeListener(mapHolder);
                        }
                     }
                  }
               } catch (Throwable error) {
                  DisabledClasses.handle(mapHolder, error);
               }
            }
         } catch (Throwable error) {
            DisabledClasses.handle(MapHolder.class, error);
         }
      }
   }

   public static RoomInfo executeRequest(HttpRequest request, Map additionalHeaders) throws IOException {
      String url = request.url;
      HashMap headers = new HashMap();
      headers.putAll(additionalHeaders);
      headers.putAll(request.getHeaders());
      URL parsedUrl = new URL(url);
      HttpURLConnection connection = (HttpURLConnection)parsedUrl.openConnection();
      connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
      int timeoutMs = request.retryPolicy.timeoutMs;
      connection.setConnectTimeout(timeoutMs);
      connection.setReadTimeout(timeoutMs);
      // a response with a body keeps the connection open for its stream
      boolean keepConnection = false;
      connection.setUseCaches(false);
      connection.setDoInput(true);
      parsedUrl.getProtocol();

      RoomInfo response;
      try {
         for(Object name : headers.keySet()) {
            connection.setRequestProperty((String)name, (String)headers.get(name));
         }

         if(request.method != 0) {
            connection.setRequestMethod("POST");
            byte[] body = request.getBody();
            if(body != null) {
               connection.setDoOutput(true);
               if(!connection.getRequestProperties().containsKey("Content-Type")) {
                  connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
               }

               DataOutputStream output = new DataOutputStream(connection.getOutputStream());
               output.write(body);
               output.close();
            }
         } else {
            connection.setRequestMethod("GET");
         }

         int responseCode = connection.getResponseCode();
         if(responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
         }

         if(!(responseCode >= 100 && responseCode < 200 || responseCode == 204 || responseCode == 304)) {
            keepConnection = true;
            return new RoomInfo(responseCode, convertHeaders(connection.getHeaderFields()), connection.getContentLength(), new ConnectionInputStream(connection));
         }

         response = new RoomInfo(responseCode, convertHeaders(connection.getHeaderFields()), -1, null);
      } finally {
         if(!keepConnection) {
            connection.disconnect();
         }
      }

      return response;
   }

   public static ArrayList convertHeaders(Map headerFields) {
      ArrayList headers = new ArrayList(headerFields.size());
      for(Object item : headerFields.entrySet()) {
         Map.Entry entry = (Map.Entry)item;
         if(entry.getKey() != null) {
            for(Object value : (List)entry.getValue()) {
               headers.add(new HttpHeader((String)entry.getKey(), (String)value));
            }
         }
      }

      return headers;
   }

   @Override
   public Class getStreamType() {
      return InputStream.class;
   }

   @Override
   public void accept(Object client, Object completion) {
      TaskCompletionSource source = (TaskCompletionSource)completion;
      BaseClient locationClient = (LocationClient)client;
      LocationRequestParams request = new LocationRequestParams(Long.MAX_VALUE, 0, false, null);
      ModuleVersion[] features = locationClient.getAvailableFeatures();
      ModuleVersion lastLocationFeature = null;
      int index = 0;
      if(features != null) {
         int featureIndex = 0;
         ModuleVersion callbackFeature;

         while(true) {
            if(featureIndex >= features.length) {
               callbackFeature = null;
               break;
            }

            callbackFeature = features[featureIndex];
            if("location_updates_with_callback".equals(callbackFeature.name)) {
               break;
            }

            ++featureIndex;
         }

         if(callbackFeature != null && callbackFeature.getVersion() >= 1L) {
            BaseProxy service = (LocationServiceProxy)locationClient.getService();
            TaskResultBinder callback = new TaskResultBinder(1, source);
            PendingResultParcel pending = new PendingResultParcel(4, null, callback, null, null);
            Parcel data = service.obtainParcel();
            ParcelUtils.writeParcelable(data, request);
            ParcelUtils.writeParcelable(data, pending);
            service.transactOneway(data, 90);
            return;
         }
      }

      ModuleVersion[] availableFeatures = locationClient.getAvailableFeatures();
      if(availableFeatures != null) {
         for(; index < availableFeatures.length; ++index) {
            ModuleVersion feature = availableFeatures[index];
            if("get_last_location_with_request".equals(feature.name)) {
               lastLocationFeature = feature;
               break;
            }
         }

         if(lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
            BaseProxy service = (LocationServiceProxy)locationClient.getService();
            TaskResultBinder callback = new TaskResultBinder(1, source);
            Parcel data = service.obtainParcel();
            ParcelUtils.writeParcelable(data, request);
            data.writeStrongBinder(callback);
            service.transactOneway(data, 82);
            return;
         }
      }

      BaseProxy service = (LocationServiceProxy)locationClient.getService();
      Parcel reply = service.transactAndRead(service.obtainParcel(), 7);
      Location location = (Location)ParcelUtils.readParcelable(reply, Location.CREATOR);
      reply.recycle();
      source.setResult(location);
   }

   @Override
   public void close2(Object stream) throws IOException {
      ((InputStream)stream).close();
   }

   @Override
   public byte[] copyRange(byte[] source, int offset, int length) {
      byte[] copy = new byte[length];
      System.arraycopy(source, offset, copy, 0, length);
      return copy;
   }

   @Override
   public Object toSampleData(AlertDialogs dialogs) {
      DialogSpec spec = (DialogSpec)dialogs;
      return new SampleData(((ValueProvider)spec.source.value).resolve(), spec.options, spec.settings.mode);
   }

   @Override
   public Object openStream(File file) throws FileNotFoundException {
      return new FileInputStream(file);
   }

   public JSONArray buildCustomEvents(String applicationId, List events) {
      Set disabled = DisabledClasses.disabled;
      if(disabled.contains(this)) {
         return null;
      } else {
         try {
            JSONArray result = new JSONArray();
            ArrayList filtered = new ArrayList(events);
            EventFilter.process(filtered);
            boolean selfDisabled = disabled.contains(this);
            int index = 0;
            boolean allowFlagged;
            if(!selfDisabled) {
               try {
                  com.facebook.internal.v settings = com.facebook.internal.y.k(applicationId, false);
                  if(settings != null) {
                     allowFlagged = settings.a;
                  } else {
                     allowFlagged = false;
                  }
               } catch (Throwable error) {
                  DisabledClasses.handle(this, error);
                  allowFlagged = false;
               }
            } else {
               allowFlagged = false;
            }

            int size = filtered.size();
            while(index < size) {
               Object item = filtered.get(index);
               ++index;
               com.facebook.appevents.e event = (com.facebook.appevents.e)item;
               boolean flagged = event.c;
               if(flagged && (!flagged || !allowFlagged)) {
                  continue;
               }

               result.put(event.a);
            }

            return result;
         } catch (Throwable error) {
            DisabledClasses.handle(this, error);
            return null;
         }
      }
   }

   @Override
   public void decodeBytes(SymbolEncodingState state) {
      String text = state.text;
      StringBuilder output = state.output;
      StringBuilder buffer = new StringBuilder();

      while(state.hasMoreCharacters()) {
         int current = state.currentChar();
         if(current >= 32 && current <= 63) {
            buffer.append((char)current);
         } else {
            if(current < 64 || current > 94) {
               EncoderSupport.illegalCharacter((char)current);
               throw null;
            }

            buffer.append((char)(current - 64));
         }

         ++state.pos;
         if(buffer.length() >= 4) {
            output.append(decodeChunk(buffer));
            buffer.delete(0, 4);
            if(EncoderSupport.lookAheadMode(text, state.pos, 4) != 4) {
               state.nextMode = 0;
               break;
            }
         }
      }

      buffer.append('\u001f');

      try {
         int length = buffer.length();
         if(length == 0) {
            return;
         }

         if(length == 1) {
            state.updateCapacity(output.length());
            int available = state.symbol.capacity - output.length();
            int remaining = text.length() - state.skipAtEnd - state.pos;
            if(remaining > available) {
               state.updateCapacity(output.length() + 1);
               available = state.symbol.capacity - output.length();
            }

            if(remaining <= available && available <= 2) {
               return;
            }
         }

         if(length > 4) {
            throw new IllegalStateException("Count must not exceed 4");
         }

         int count = length - 1;
         String encoded = decodeChunk(buffer);
         boolean restoreState = true;
         if(state.hasMoreCharacters() || count > 2) {
            restoreState = false;
         }

         if(count <= 2) {
            state.updateCapacity(output.length() + count);
            if(state.symbol.capacity - output.length() >= 3) {
               state.updateCapacity(output.length() + encoded.length());
               restoreState = false;
            }
         }

         if(restoreState) {
            state.symbol = null;
            state.pos -= count;
         } else {
            output.append(encoded);
         }
      } finally {
         state.nextMode = 0;
      }
   }

   @Override
   public Object convert(DependencyContainer container) {
      QualifiedKey key = new QualifiedKey(ChatTaskMarker.class, Executor.class);
      Object executor = container.getDependencyObject(key);
      return DispatcherFactory.fromExecutor((Executor)executor);
   }

   @Override
   public Object then(Task task) throws IOException {
      if(task.isSuccessful()) {
         return (Bundle)task.getResult();
      } else {
         if(Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.getException());
            Log.d("Rpc", (new StringBuilder(error.length() + 24)).append("Error making request: ").append(error).toString());
         }

         throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
      }
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 2:
         return "NoDeclaredBrand";
      default:
         return super.toString();
      }
   }

   @Override
   public Object getFlagValue() {
      switch(this.type) {
      case 20: {
         LoggingFlags.supplier.get();
         boolean booleanValue = (Boolean)LoggerFlagRegistry.registry.createBoolean(4, "", false).get();
         return new Boolean(booleanValue);
      }
      case 22: {
         PlatformLoggerFlagValues values = (PlatformLoggerFlagValues)PlatformLoggerFlags.supplier.delegate.value;
         boolean booleanValue = (Boolean)PlatformLoggerFlagValues.enabled.get();
         return new Boolean(booleanValue);
      }
      case 24: {
         List defaults = UploadFlagDefaults.values;
         MeasurementFlags.supplier.get();
         return (String)MeasurementFlagRegistry.registry.createString("measurement.sgtm.upload.backoff_http_codes", 49, "").get();
      }
      case 25: {
         List defaults = UploadFlagDefaults.values;
         MeasurementFlags.supplier.get();
         return (Long)MeasurementFlagRegistry.registry.createLong("measurement.sgtm.upload.min_delay_after_startup", 5000L, 55).get();
      }
      default: {
         List defaults = UploadFlagDefaults.values;
         MeasurementFlags.supplier.get();
         return (Long)MeasurementFlagRegistry.registry.createLong("measurement.upload.refresh_blacklisted_config_interval", 604800000L, 33).get();
      }
      }
   }

   @Override
   public void flush(Object listener) {
      switch(this.type) {
      case 26:
         ((StateListener)listener).notifyFailed();
         break;
      default:
         ((PendingCallback)listener).onTrigger();
      }

   }
}
