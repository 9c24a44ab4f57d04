/*
 * Click handler whose action code picks the response: 0 goes back, 1 shares a rendered weather
 * card, 2 fetches the weather again, and any other value opens CityHubActivity for the activity's
 * city. Sharing builds a view tree offscreen from the activity's weatherData and draws it into a
 * bitmap. It then writes the bitmap as weather.jpg under the cache directory, offers it through a
 * FileProvider URI in a send chooser and logs an analytics event.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.WeatherActivity;
import com.example.weather.WxSkyView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class WeatherShareClickListener implements View.OnClickListener {

    public final int action;
    public final WeatherActivity activity;

    public WeatherShareClickListener(WeatherActivity weatherActivity,int action) {
        this.action = action;
        this.activity = weatherActivity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0 ) {
            int i = WeatherActivity.NO_FLAGS;
            this.activity.onBackPressed();
        } 
        else if (action == 1) {
            JSONObject jSONObject = this.activity.weatherData;
            // Without loaded weatherData, the share action does nothing.
            if (jSONObject != null) {
                // Any failure while building or sending the card is logged, and nothing is
                // shown.
                try {
	                JSONObject optJSONObject = jSONObject.optJSONObject("now");
	                if (optJSONObject == null) {
	                    // A missing "now" object gives empty values: no condition, a day sky
	                    // (night is dark only when it equals 1) and a temperature of 0.
	                    optJSONObject = new JSONObject();
	                }
	                // Card size in pixels is 360 x 450 dp times density: 3.0 gives 1080 x 1350,
	                // already the final size, while 2.0 gives 720 x 900, which is scaled up below.
	                int round = Math.round(360.0f * this.activity.density);
	                int round2 = Math.round(450.0f * this.activity.density);
	                FrameLayout frameLayout = new FrameLayout(this.activity);
	                WxSkyView skyView = new WxSkyView(this.activity, null);
	                skyView.setStill(true);
	                skyView.setWeather(optJSONObject.optString("cond"), optJSONObject.optInt("night") == 1 );
	                frameLayout.addView(skyView, new FrameLayout.LayoutParams(round, round2));
	                LinearLayout linearLayout = new LinearLayout(this.activity);
	                // 1 is LinearLayout.VERTICAL.
	                linearLayout.setOrientation(1);
	                linearLayout.setPadding(this.activity.dp(20.0f), this.activity.dp(26.0f), this.activity.dp(20.0f), this.activity.dp(20.0f));
	                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.weather_share_header, linearLayout, false);
	                this.activity.bindHeader(inflate, this.activity.weatherData);
	                inflate.setMinimumHeight(0);
	                linearLayout.addView(inflate);
	                TextView createText = this.activity.createText(this.activity.weatherData.optString("sum"), 18.0f, true, -1);
	                createText.setPadding(this.activity.dp(10.0f), 0, this.activity.dp(10.0f), 0);
	                linearLayout.addView(createText);
	                // This zero-height spacer with weight 1 takes the leftover height, pushing the
	                // app label to the bottom of the card.
	                linearLayout.addView(new View(this.activity), new LinearLayout.LayoutParams(1, 0, 1.0f));
	                String string = "";
	                // If the label lookup fails, the card shows an empty label instead of aborting
	                // the share.
	                try {
	                    string = String.valueOf(this.activity.getPackageManager().getApplicationLabel(this.activity.getApplicationInfo()));
	                } catch (Exception unused) {
	                }
	                TextView createText2 = this.activity.createText(string, 16.0f, true, -1);
	                createText2.setPadding(this.activity.dp(10.0f), 0, this.activity.dp(10.0f), 0);
	                linearLayout.addView(createText2);
	                frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(round, round2));
	                // 1073741824 is MeasureSpec.EXACTLY. The detached tree must be measured and
	                // laid out at the card size before draw can paint it.
	                frameLayout.measure(View.MeasureSpec.makeMeasureSpec(round, 1073741824), View.MeasureSpec.makeMeasureSpec(round2, 1073741824));
	                frameLayout.layout(0, 0, round, round2);
	                Bitmap createBitmap = Bitmap.createBitmap(round, round2, Bitmap.Config.ARGB_8888);
	                frameLayout.draw(new Canvas(createBitmap));
	                // Output is always 1080 x 1350, whatever the density.
	                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, 1080, 1350, true);
	                File file = new File(this.activity.getCacheDir(), "share_cards");
	                if (!file.isDirectory()) {
	                    file.mkdirs();
	                }
	                // The file name is fixed, so each share overwrites the previous card.
	                File file2 = new File(file, "weather.jpg");
		             // The stream is closed even if compression throws.
		             try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
	                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
		             }
		            // Throws unless a FileProvider with this authority covers the cache directory.
		            // That exception is caught and logged below.
		            Uri d = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".sharecards", file2);
		            String string2 = this.activity.getString(R.string.weather_share_title, this.activity.titleView.getText().toString());
		            // Share text is the title, then "t" and "text" from "now", then a store link
		            // built from this package name.
		            String str = string2 + ": " + optJSONObject.optInt("t") + "°, " + optJSONObject.optString("text") + "\nhttps://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
		            Intent intent = new Intent("android.intent.action.SEND");
		            intent.setType("image/jpeg");
		            intent.putExtra("android.intent.extra.STREAM", d);
		            intent.putExtra("android.intent.extra.SUBJECT", string2);
		            intent.putExtra("android.intent.extra.TEXT", str);
		            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; together with the ClipData copy of
		            // the URI, it lets the chosen app read the file.
		            intent.setClipData(ClipData.newRawUri(string2, d));
		            intent.addFlags(1);
		            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.weather_share_chooser)));
		            AnalyticsHelper.logEvent(this.activity, "weather_full_share");
             	} catch (Throwable unused2) {
                    Log.w("WeatherShare", "Sharing the weather card failed", unused2);
                }
            }
        } 
        else if (action == 2) {
            int i2 = WeatherActivity.NO_FLAGS;
            this.activity.fetchWeather();
        } 
        else {
        	int i3 = WeatherActivity.NO_FLAGS;
	        // A failure to start CityHubActivity is swallowed, so the click simply has no effect.
	        try {
	            Intent intent2 = new Intent(this.activity, CityHubActivity.class);
	            intent2.putExtra("city", this.activity.city);
	            this.activity.startActivity(intent2);
	        } catch (Exception unused3) {
	        }  
        }
    }
}
