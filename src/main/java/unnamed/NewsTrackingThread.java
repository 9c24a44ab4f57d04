/*
 * Sends one fire-and-forget report about a news item to a server on its own thread, with mode
 * choosing the endpoint and the payload. Each branch reads the current user's private key as a
 * token, builds a JSON object and hands it to NewsApi.postServerData with the same trailing
 * arguments. Every exception is swallowed, so the caller never learns whether a report failed.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsTrackingThread extends Thread {

   /**
    * Modes 0, 1 and 2 each pick their own endpoint and payload; any other value uses the fourth.
    */
   public final int mode;
   public final Context context;
   public final News news;

   public NewsTrackingThread(
         final Context context,
         final News news,
         final int mode) {
      super();
      this.mode = mode;
      this.context = context;
      this.news = news;
   }

   @Override
   public final void run() {
      final int mode = this.mode;
      final News news = this.news;
      // Stays empty when the current user cannot be loaded, and the request is still sent with the
      // empty token.
      String token = "";
      final Context context = this.context;
      switch (mode) {
         case 0:
            try {
               boolean cacheEnabled = NewsApi.cacheEnabled;
               try {
                  token = User.loadCurrentUser(context).getPrivatekey();
               } catch (Exception ignored) {}
               final JSONObject postData = new JSONObject();
               try {
                  // Mode 0 identifies the post by its content id, not by the news id.
                  postData.put("post", news.getContent().getId());
                  postData.put("user", token);
               } catch (JSONException e) {
               }
               NewsApi.postServerData("https://read.newsapp.example/data/gen03/v01/deletePost.php", postData,
                     Boolean.FALSE, 10);
            } catch (Exception ignored) {
            }
            break;
         case 1:
            try {
               token = User.loadCurrentUser(context).getPrivatekey();
            } catch (Exception ignored) {
            }
            try {
               boolean cacheEnabled = NewsApi.cacheEnabled;
               final JSONObject postData = new JSONObject();
               try {
                  postData.put("news", news.getId());
                  // A JSONException only drops the remaining keys. Other exceptions thrown while
                  // reading the news, such as a NullPointerException from a missing source, skip
                  // the post entirely through the outer catch.
                  postData.put("source", news.getSource().getName());
                  postData.put("topic", news.getTopic().getTitle());
                  // The token goes under the key email here, under user in mode 0, and under token
                  // in the other modes.
                  postData.put("email", token);
               } catch (JSONException e) {
               }
               NewsApi.postServerData("https://read.newsapp.example/data/gen03/v08/userReadNews.php", postData,
                     Boolean.FALSE, 10);
            } catch (Exception ignored) {
            }
            break;
         case 2:
            try {
               token = User.loadCurrentUser(context).getPrivatekey();
            } catch (Exception ignored) {
            }
            try {
               boolean cacheEnabled = NewsApi.cacheEnabled;
               final JSONObject postData = new JSONObject();
               try {
                  postData.put("id", news.getId());
                  postData.put("token", token);
               } catch (JSONException e) {
               }
               NewsApi.postServerData("https://read.newsapp.example/data/gen03/v03/trackusernews.php", postData,
                     Boolean.FALSE, 10);
            } catch (Exception ignored) {
            }
            break;
         default:
            try {
               token = User.loadCurrentUser(context).getPrivatekey();
            } catch (Exception ignored) {
            }
            try {
               boolean cacheEnabled = NewsApi.cacheEnabled;
               final JSONObject postData = new JSONObject();
               try {
                  // Language and country are read from the context when the report is sent.
                  postData.put("langue", LocaleUtils2.getLanguage(context));
                  postData.put("country", LocaleUtils2.getCountry(context));
                  postData.put("token", token);
                  postData.put("news", news.getId());
               } catch (JSONException e) {
               }
               NewsApi.postServerData("https://read.newsapp.example/data/gen03/v04/trackcontinueReading.php",
                     postData, Boolean.FALSE, 10);
            } catch (Exception ignored) {
            }
            break;
      }
   }
}
