/*
 * Handles a tap in the news feed, with the action code fixed at construction deciding what happens
 * and the adapter's context acting as the host screen. Action 0 reopens the dashboard with tab
 * extras. Action 4 goes back on the profile screen. Action 5 delays the next share time and opens
 * a share chooser. Actions 1 to 3 open a privacy page for the user's language and country, and any
 * other code starts Google sign-up. Every branch except 4 catches and discards its exceptions, so
 * a failure there, such as a failed cast of the context, ends the click silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;

import okhttp3.OkHttpClient;

public final class NavigationClickListener implements android.view.View.OnClickListener {
    public final NewsFeedAdapter host;
    public final int action;

    public NavigationClickListener(NewsFeedAdapter host, int action) {
        super();
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final Context ctx = this.host.context;
        switch (this.action) {
            case 0: {
                try {
                    // The cast fails unless the adapter's context is a DashboardActivity, and the
                    // catch then drops the click.
                    DashboardActivity dashboardActivity = (DashboardActivity) ctx;
                    dashboardActivity.getClass();
                    Intent intent = new Intent(dashboardActivity, DashboardActivity.class);
                    intent.putExtra("tab", "ok");
                    intent.putExtra("tabid", -6);
                    dashboardActivity.startActivity(intent);
                    dashboardActivity.overridePendingTransition(R.anim.fade_in2, R.anim.fade_out2);
                } catch(Exception ex) {
                }
                break;
            }
            // This branch has no try, so a context that is not a ProfileActivity throws
            // ClassCastException out of onClick.
            case 4: {
            	((ProfileActivity)ctx).onBackPressed();
            	break;
            }
            
            case 5: {
            	 try {
                     // Stores now plus 3600 * 360 seconds, which is 1,296,000 s or 15 days, in
                     // epoch seconds. A failure here is caught separately, so the share still
                     // runs.
                     LocaleUtils2.setNextShareTime(ctx, (System.currentTimeMillis() / 1000) + (3600 * 360));
                 } catch (Exception localException1) {
                 }
                 try {
                     Intent localIntent = new Intent("android.intent.action.SEND");
                     localIntent.setType("text/plain");
                     localIntent.putExtra("android.intent.extra.SUBJECT", ctx.getString(R.string.app_name_str));
                     String shareText = ctx.getString(R.string.share_with_friends);
                     OkHttpClient httpClient = LocaleUtils2.httpClient;
                     localIntent.putExtra("android.intent.extra.TEXT", shareText + " https://share.example/install");
                     // The chooser title comes from a string resource, and the text is the share
                     // message followed by the install link.
                     ctx.startActivity(Intent.createChooser(localIntent, ctx.getString(R.string.share_with)));
                 } catch (Exception localException) {
                 }
                 break;
            }
            case 1:
            case 2:
            // Codes 1, 2 and 3 all open the same page.
            case 3:
            {
            	try {
                    // The query carries the language and country read from the context.
                    LocaleUtils2.openUrl(ctx, 0, "https://privacy.example/privacy/why_nust.php?langue=" + LocaleUtils2.getLanguage(ctx) + "&country=" + LocaleUtils2.getCountry(ctx));
                } catch (Exception localException3) {
                }
            	break;
            }
            // Any code not handled above lands here, including negatives and values above 5.
            default: {
            	try {
                    Intent intent1 = new Intent();
                    intent1.putExtra("fromActivity", "warningblock");
                    // The transition runs only if starting sign-up does not throw, and it needs
                    // the context to be an Activity.
                    SignUpActivity.startGoogleSignUp(ctx, intent1);
                    ((Activity) ctx).overridePendingTransition(R.anim.slide_in_rtl, R.anim.slide_out_ltr);
                } catch (Exception ex) {
                }
            	
            	break;
            }
        }
    }
}
