/*
 * Background thread that builds a JSON report about a native ad and posts it to the server. The
 * report holds the user key, the reason and the attachment, the ad's advertiser, headline, body
 * and store, and the device language and country. Failures at each stage are swallowed, so the
 * thread always ends quietly.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;

public final class ReportAdThread extends Thread {
   public final Context context;
   public final String reason;
   public final NativeAd ad;
   public final String attachment;

   public ReportAdThread(Context context, String reason, NativeAd ad, String attachment) {
      this.context = context;
      this.reason = reason;
      this.ad = ad;
      this.attachment = attachment;
   }

   public void run() {
      Context context = this.context;
      NativeAd ad = this.ad;
      String emptyUser = "";

      String user;
      try {
         // Any exception while loading the user leaves the key as an empty string.
         user = User.loadCurrentUser(context).getPrivatekey();
      } catch (Exception e) {
         user = emptyUser;
      }

      boolean cacheEnabled = ServerApi.cacheEnabled;
      Boolean useCache = Boolean.FALSE;
      JSONObject report = new JSONObject();

      // If a put throws, filling stops there, but the report is still posted with the fields
      // already set.
      try {
         report.put("user", user);
         report.put("reason", this.reason);
         report.put("advertiser", ad.getAdvertiser());
         // Joins headline and body with no separator; a null part appears as the text null.
         report.put("adcopy", ad.getHeadline() + ad.getBody());
         report.put("headline", ad.getHeadline());
         report.put("store", ad.getStore());
         report.put("attachment", this.attachment);
         report.put("langue", LocaleUtils2.getLanguage(context));
         report.put("country", LocaleUtils2.getCountry(context));
      } catch (Exception e) {
      }

      try {
         ServerApi.postServerData("https://news.example/data/gen03/v01/report_ads2.php", report, useCache, 10);
      } catch (Exception e) {
      }

   }
}
