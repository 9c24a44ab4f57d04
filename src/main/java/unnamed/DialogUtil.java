package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Sharing: a news or a debate as text through the system chooser, or as an image of a prepared
 * card (through the app's ".sharecards" file provider). Also small comparisons.
 */
public abstract class DialogUtil {

    private static final int CARD_WIDTH = 1080;

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The app's store page link. */
    public static String appLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Shares a text through the chooser. */
    public static void shareText(Context context, String text, String subject, String chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, chooserTitle);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareAsText(Context context, String chooserTitle, String subject, String text) {
        shareText(context, text, subject, chooserTitle);
    }

    /** Shares a news: the prepared text, the news title as subject. */
    public static void showShareChooser(Context context, News news, String chooserTitle, String text) {
        shareText(context, text, news == null ? null : news.getTitle(), chooserTitle);
    }

    public static void showDialog(Context context, News news, String chooserTitle, String text) {
        showShareChooser(context, news, chooserTitle, text);
    }

    public static void showMessage(Context context, View root, String chooserTitle, String text) {
        shareText(context, text, null, chooserTitle);
    }

    /** A debate can't be opened (e.g. offline): says why. */
    public static void showDebateMessage(Context context, DailyDebate debate, String message) {
        LocaleUtils2.showToast(context, message);
    }

    public static View inflate(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    /** Lays a card view out off screen at the card width, ready to be drawn. */
    public static void prepareView(Context context, View view) {
        int width = View.MeasureSpec.makeMeasureSpec(CARD_WIDTH, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static Uri saveCard(Context context, View view) throws Exception {
        if (view.getMeasuredWidth() == 0) prepareView(context, view);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(context.getCacheDir(), "sharecards");
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no share folder");
        File file = new File(dir, "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".sharecards", file);
    }

    /** Shares the card as an image with the text; falls back to the text alone. */
    public static void shareViewAsImage(Context context, View view, String chooserTitle, String subject, String text) {
        try {
            Uri uri = saveCard(context, view);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, text);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(send, chooserTitle);
            if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            shareText(context, text, subject, chooserTitle);
        }
    }

    public static void shareWithPreview(Context context, View view, String link, String subject, String chooserTitle) {
        shareViewAsImage(context, view, chooserTitle, subject, (subject == null ? "" : subject + "\n") + link);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
