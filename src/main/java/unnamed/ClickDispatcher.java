/*
 * Routes a view click to one of several unrelated actions, chosen at construction by kind. The
 * target and data fields hold the adapter, popup, activity, model or dialog that the chosen branch
 * casts them to. A report click shows a message for the picked reason and closes the report popup.
 * A tab click either reloads the dashboard tab already shown or switches to another one. The other
 * kinds open a user profile, an ads popup, an ad link, profile verification or a share sheet, so
 * callers must pass objects of exactly the types each branch casts to.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.VerifyProfileACtivity;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.Pop_OtherReason;
import com.example.hmo.bns.pops.alertAds;
import com.example.hmo.bns.pops.popReportReason;
import com.example.hmo.bns.pops.pop_account_suspended;
import com.example.hmo.bns.pops.shareApp;

import java.util.ArrayList;

/**
 * Click listener whose behaviour is selected by {@code kind}; {@code target} and {@code data}
 * are the objects that the selected behaviour works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Selects the branch: 0 report reason, 1 tab, 3 user profile, 4 ads popup, 5 ad
    * link, 6 suspended account, any other value app sharing.
    */
   public final int kind;
   /**
    * The main object a branch works on, such as the report or tab adapter, the user adapter, the
    * host activity, the ad, the suspended-account popup or the share popup.
    */
   public final Object target;
   /**
    * The secondary object, such as the reason code, tab model, user, native ad, feed adapter or
    * the dialog to dismiss. For kind 5 the usual roles swap: data is the adapter and target is the
    * model.
    */
   public final Object data;

   /**
    * Does all its work inside the single switch on kind. Branches 0, 1 and 3 read their context
    * from the adapter in target, while branches 4, 6 and default take it from the activity or
    * popup in target.
    */
   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            MixedListAdapter adapter = (MixedListAdapter)this.target;

            // The report adapter carries the open reason popup in extra and its activity in host.
            // Both must be set before a kind-0 click arrives.
            popReportReason popup = (popReportReason)adapter.extra;
            Activity host = (Activity)adapter.host;

            // Codes 1 to 8 each pass their own report-sent string to
            // MixedListAdapter.showErrorToast. Code 9 opens a free-text reason dialog instead, and
            // code 0 or any unknown code shows nothing.
            switch (((ReportReasonCode)this.data).code) {
               case 0:
                  popup.dismiss();
                  break;
               case 1:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_spam));
                  break;
               case 2:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_harassment));
                  break;
               case 3:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_hate));
                  break;
               case 4:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_violence));
                  break;
               case 5:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_sexual));
                  break;
               case 6:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_false));
                  break;
               case 7:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_scam));
                  break;
               case 8:
                  MixedListAdapter.showErrorToast(adapter, host.getResources().getString(R.string.report_sent_off_topic));
                  break;
               case 9:
                  Pop_OtherReason txtOr = new Pop_OtherReason();
                  // The free-text dialog gets no post comment and content type 0, so it is opened
                  // for a report rather than for a comment.
                  txtOr.postComment = null;
                  txtOr.contentType = 0;
                  // Skipping the show while the host is finishing avoids attaching a dialog
                  // fragment to an activity that is being torn down.
                  if (!host.isFinishing()) {
                     txtOr.show(host.getFragmentManager(), "");
                  }
                  break;
               default:
                  break;
            }
            // Runs after every reason code, so the report popup closes whichever reason was
            // tapped.
            popup.dismiss();
            return;
         }
         case 1: {
            TabsNavigation navigation = (TabsNavigation)this.data;
            MultiTypeAdapter tabsAdapter = (MultiTypeAdapter)this.target;
            ArrayList tabs = tabsAdapter.items;
            DashboardActivity dashboard = (DashboardActivity)tabsAdapter.context;
            if (dashboard != null) {
               // Topic tabs are tracked in currentTab with their positive id and other tabs with
               // the negated id. For example, topic id 7 is stored as 7 and a non-topic id 7 as
               // -7.
               boolean locked = navigation.isTopic();
               boolean sameTab = false;

               // A reselect is detected only when the tab is active, the dashboard's
               // lockOvrelayAds flag equals isTopic, and currentTab equals the signed id. Any
               // exception here leaves sameTab false, so the click falls through to a normal
               // switch.
               try {
                  if (navigation.isActive()) {
                     if (dashboard.lockOvrelayAds == locked) {
                        int current = dashboard.currentTab;
                        int signedId;
                        if (locked) {
                           signedId = navigation.getId();
                        } else {
                           signedId = -navigation.getId();
                        }

                        if (current == signedId) {
                           sameTab = true;
                        }
                     }
                  }
               } catch (Exception e) {
               }

               // The tab is already shown: clear the filters and reload it
               if (sameTab) {
                  FollowRingViewHolder.selectedKind = "";
                  FollowRingViewHolder.selectedValue = "";
                  FollowRingViewHolder.scrollOffset = 0;
                  // Passes "top_tab" as the refresh source and returns, so switchTab is not called
                  // for a reselected tab.
                  dashboard.refreshOnReselect("top_tab");
                  return;
               }
            }

            // Uses the same sign convention as the reselect check: the positive id and true for
            // topics, the negated id and false otherwise, along with the adapter's current item
            // list.
            if (navigation.isTopic()) {
               dashboard = (DashboardActivity)tabsAdapter.context;
               dashboard.switchTab(navigation.getId(), tabsAdapter, navigation, tabs, true);
            } else {
               dashboard = (DashboardActivity)tabsAdapter.context;
               dashboard.switchTab(-navigation.getId(), tabsAdapter, navigation, tabs, false);
            }

            return;
         }
         case 3: {
            Context context = (Context)((UserListAdapter)this.target).context;
            User user = (User)this.data;
            // The user id must be numeric text. Ids that parse to zero or below open nothing, so
            // only positive ids reach the profile screen.
            if (Integer.parseInt(user.getId()) > 0) {
               Intent intent = new Intent(context, ProfileActivity.class);
               intent.putExtra("user", user);
               context.startActivity(intent);
               ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            break;
         }
         case 4: {
            alertAds ads = new alertAds();
            // The data object must be a Google Mobile Ads NativeAd, and target must be the
            // activity whose fragment manager hosts the popup.
            ads.nativeAd = (com.google.android.gms.ads.nativead.NativeAd)this.data;
            ads.show(((Activity)this.target).getFragmentManager(), "");
            break;
         }
         case 5: {
            Context context = ((NewsFeedAdapter)this.data).context;
            AdModel ad = (AdModel) this.target;
            String link = ad.link;

            // Tries openUrlWithBrowser with mode 0 first. If that throws, it falls back to
            // openInBrowserIntent with the same link, and a second failure is ignored.
            try {
               AppSettings.openUrlWithBrowser(context, 0, link);
            } catch (Exception e) {
               try {
                  AppSettings.openInBrowserIntent(context, link);
               } catch (Exception e1) {
               }
            }

            try {
               boolean initialized = AreclipseApi.initialized;
               // Starts the task with the ad and 0 even when opening the link failed, because it
               // sits in a separate try block.
               ShareTask task = new ShareTask(context, ad, 0);
               task.start();
            } catch (Exception e) {
            }
            break;
         }
         case 6: {
            pop_account_suspended popup = (pop_account_suspended)this.target;

            try {
               Intent intent = new Intent(popup.getActivity(), VerifyProfileACtivity.class);
               // The suspended-account dialog in data is dismissed only after startActivity
               // returns. If starting verification throws, the dialog stays open.
               popup.startActivity(intent);
               ((Dialog)this.data).dismiss();
            } catch (Exception e) {
            }
            break;
         }
         default: {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            shareApp app = (shareApp)this.target;
            intent.putExtra(Intent.EXTRA_SUBJECT, app.getString(R.string.share_app_subject));
            // The shared text is the app's share string, one space, then the country download
            // prefix joined with the user's name by UrlBuilder.join.
            StringBuilder text = new StringBuilder().append(app.getString(R.string.share_app_text)).append(" ");
            Activity activity = app.getActivity();
            String shareCode = app.userName;
            String prefix = "";
            // Download page for the user's country
            switch(AppSettings.getCountryId(activity)) {
               case 1:
                  prefix = "https://www.newsapp.example/Download/ar/MA/share_with_friends_";
                  break;
               case 2:
                  prefix = "https://www.newsapp.example/Download/ar/EG/share_with_friends_";
                  break;
               case 3:
                  prefix = "https://www.newsapp.example/Download/ar/SA/share_with_friends_";
                  break;
               case 4:
                  prefix = "https://www.newsapp.example/Download/en/UK/share_with_friends_";
                  break;
               case 5:
                  prefix = "https://www.newsapp.example/Download/en/US/share_with_friends_";
                  break;
               case 6:
                  prefix = "https://www.newsapp.example/Download/fr/FR/share_with_friends_";
                  break;
               case 11:
                  prefix = "https://www.newsapp.example/Download/jp/JP/share_with_friends_";
                  break;
               case 18:
                  prefix = "https://www.newsapp.example/Download/in/IN/share_with_friends_";
                  break;
               case 25:
                  prefix = "https://www.newsapp.example/Download/pt/BR/share_with_friends_";
                  break;
               case 26:
                  prefix = "https://www.newsapp.example/Download/en/NG/share_with_friends_";
                  break;
               case 30:
                  prefix = "https://www.newsapp.example/Download/es/ES/share_with_friends_";
                  break;
               case 34:
                  prefix = "https://www.newsapp.example/Download/ar/AE/share_with_friends_";
                  break;
               case 46:
                  prefix = "https://www.newsapp.example/Download/pl/PL/share_with_friends_";
                  break;
               case 47:
                  prefix = "https://www.newsapp.example/Download/it/IT/share_with_friends_";
                  break;
               case 58:
                  prefix = "https://www.newsapp.example/Download/id/ID/share_with_friends_";
                  break;
               case 61:
                  prefix = "https://www.newsapp.example/Download/en/ZA/share_with_friends_";
                  break;
               case 64:
                  prefix = "https://www.newsapp.example/Download/en/AU/share_with_friends_";
                  break;
               case 71:
                  prefix = "https://www.newsapp.example/Download/en/KE/share_with_friends_";
                  break;
               case 93:
                  prefix = "https://www.newsapp.example/Download/fr/BE/share_with_friends_";
                  break;
               case 112:
                  prefix = "https://www.newsapp.example/Download/kr/KR/share_with_friends_";
                  break;
               case 43:
                  prefix = "https://www.newsapp.example/Download/en/CA/share_with_friends_";
                  break;
               case 10:
                  prefix = "https://www.newsapp.example/Download/de/DE/share_with_friends_";
                  break;
               default:
                  prefix = "https://www.newsapp.example/Download/en/US/share_with_friends_";
            }

            String body = text.append(UrlBuilder.join(prefix, shareCode)).toString();
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Wraps the send intent in a chooser with its own title, then closes the share dialog
            // held in data.
            app.startActivity(Intent.createChooser(intent, app.getString(R.string.share_app_chooser)));
            ((Dialog)this.data).dismiss();
         }
      }
   }

   /**
    * Takes the arguments in a different order from the other constructor: data, target, a flag,
    * then kind. The flag is not stored in any field.
    */
   public ClickDispatcher(Object data, Object target, boolean flag, int kind) {
      super();
      this.kind = kind;
      this.data = data;
      this.target = target;
   }

   /**
    * Takes kind first, then target and data.
    */
   public ClickDispatcher(int kind, Object target, Object data) {
      super();
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

}
