/*
 * Runnable with two jobs picked by kind. Kind 0 builds request parameters for adding a reel
 * comment (reel id, text, reply target), merges in guest credentials when no token is present,
 * posts them and passes the parsed reply or null to a ReelCommentTask posted on the sheet's
 * RecyclerView. Kind 1 hands a news item, a layout and a position to AdLoader2.loadRevShareAd. The
 * fields are shared by both kinds under loose types, so each constructor decides what text,
 * payload, flag and replyTo hold, and run casts them by kind.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.example.hmo.bns.models.News;

import java.util.Iterator;

import org.json.JSONObject;

public final class CommentLoaderTask implements Runnable {
   /**
    * Holds the comment String for kind 0 and the target LinearLayout for kind 1.
    */
   public final Object text;

   public final boolean flag;
   public final Context context;
   public final Object payload;
   public final int kind;   // 0 = post a reel comment, 1 = bind a news item into a layout
   /**
    * Reply target id for kind 0, position id for kind 1.
    */
   public final int replyTo;

   /** Posts a reel comment and hands the response to the sheet on its view's thread. */
   public CommentLoaderTask(CommentsSheet sheet, Context context, String s, int replyTo, boolean storeResult) {
      this.kind = 0;
      this.payload = sheet;
      this.context = context;
      this.text = s;
      this.replyTo = replyTo;
      this.flag = storeResult;
   }

   public CommentLoaderTask(boolean clicked, News news, Context context, LinearLayout data, int positionId) {
      this.kind = 1;
      this.flag = clicked;
      this.payload = news;
      this.context = context;
      this.text = data;
      this.replyTo = positionId;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            CommentsSheet comments = (CommentsSheet)this.payload;
            Context context = this.context;
            String s = (String)this.text;
            int replyTo = this.replyTo;
            int reelId = comments.model.id;
            JSONObject result = null;
            try {
               JSONObject jo = NativeAdHelper.buildParams(context);
               jo.put("action", "add");
               jo.put("reel", reelId);
               jo.put("text", s);
               jo.put("reply_to", replyTo);
               // Guest credentials are merged only when buildParams supplied no token; each
               // credential key overwrites any same-named key already in jo.
               if (!jo.has("token")) {
                  JSONObject token = GuestCommentHelper.guestCredentials(context);
                  Iterator<?> keys = token.keys();
                  while (keys.hasNext()) {
                     String key = (String) keys.next();
                     jo.put(key, token.get(key));
                  }
               }

               StringBuilder builder = new StringBuilder();
               boolean ready = ApiClient.ready;
               String response = ApiClient.post(
                  builder.append("https://news.example/data/gen03/").append("v16/reels_comments.php").toString(),
                  jo, true, 20
               );
               // A null, blank or "null"-prefixed response leaves result null, and that null still
               // reaches ReelCommentTask below.
               if (response != null && !response.trim().isEmpty() && !response.startsWith("null")) {
                  result = new JSONObject(response);
               }
            } catch (Exception e) {
            }

            boolean b = this.flag;
            // Credentials in the reply are stored only when the caller asked for it and a reply
            // was parsed.
            if (b && result != null) {
               try {
                  GuestCommentHelper.storeCredentials(context, result);
               } catch (Exception e) {
               }
            }

            // Runs even when the request failed; the task then gets null plus the original text,
            // reply target and flag.
            comments.recyclerView.post(new ReelCommentTask(comments, result, s, context, replyTo, b));
            break;

         case 1:
            News clickedNews = (News)this.payload;
            LinearLayout adView = (LinearLayout)this.text;
            AdLoader2.loadRevShareAd(this.flag, clickedNews, this.context, adView, this.replyTo);
            break;
      }
   }
}
