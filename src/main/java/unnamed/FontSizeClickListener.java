/*
 * Handles clicks in the font-size dialog: mode 0 just closes it, and any other mode applies the
 * chosen size. The apply path maps the checked radio button to a size, logs an analytics event and
 * starts a BackgroundTask with that size. It then resizes text in the host activity, treated as a
 * VideoActivity for video news and as a ReadNewsActivity otherwise.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.pops.pop_font_size;

import okhttp3.OkHttpClient;

public final class FontSizeClickListener implements View.OnClickListener {

    public final int mode;
    public final pop_font_size dialog;

    public FontSizeClickListener(pop_font_size dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                pop_font_size closingDialog = this.dialog;
                closingDialog.dismiss();
                return;
            default:
                pop_font_size fontDialog = this.dialog;

                try {
                    // Sizes run 16, 21, 24 and 26 from small to largest; with no button checked,
                    // selectedSize keeps its earlier value.
                    if (fontDialog.smallRadio.isChecked()) {
                        fontDialog.selectedSize = 16;
                    } else if (fontDialog.mediumRadio.isChecked()) {
                        fontDialog.selectedSize = 21;
                    } else if (fontDialog.largeRadio.isChecked()) {
                        fontDialog.selectedSize = 24;
                    } else if (fontDialog.largestRadio.isChecked()) {
                        fontDialog.selectedSize = 26;
                    }

                    int size = fontDialog.selectedSize;
                    Activity activity = fontDialog.getActivity();
                    OkHttpClient httpClient = LocaleUtils2.httpClient;
                    AnalyticsHelper.logEvent(activity, "font_size", "size", size);
                    (new BackgroundTask(activity, size, 3)).start();

                    if (fontDialog.news.isVideo()) {
                        NewsVideoActivity videoActivity = (VideoActivity) fontDialog.getActivity();
                        int videoTextSize = fontDialog.selectedSize;
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
                        videoActivity.commentCountView.setTextSize(2, (float) videoTextSize);
                    } else {
                        ReadNewsActivity readActivity = (ReadNewsActivity) fontDialog.getActivity();
                        int readTextSize = fontDialog.selectedSize;
                        readActivity.getClass();
                        AppActivityUtils.applyTextSizes(readActivity, readTextSize);
                    }
                } catch (Exception e) {
                }
                // Any exception above, such as a failed cast when the host activity is of another
                // type, is dropped, and the dialog is dismissed either way.
                fontDialog.dismiss();
                return;
        }
    }
}
