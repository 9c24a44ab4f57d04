/*
 * Builds news views with Glide loading the images: full and compact cards, a top-comment row, a
 * counts line and an update tag on a title. It also starts ReadNewsActivity for a story or its
 * comments. The remaining helpers stand alone: a next-run delay calculation, a proxy factory,
 * radix and character checks, and a formatted argument check. Two Collection-to-array copies cope
 * with a collection yielding fewer or more elements than its reported size. Tables of event names
 * and parameter prefixes are set once in the static block.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for news cards, reader intents, delay math and array copying.
 */
public abstract class NewsUtils {
    /**
     * ZERO sizes EMPTY_ARRAY, the one zero-length array that toObjectArray returns for every empty
     * collection.
     */
    public static final int ZERO;
    public static final Object[] EMPTY_ARRAY;
    public static final String[] RESERVED_EVENT_NAMES;
    public static final String[] CONVERSION_EVENTS;
    public static final String[] DEFAULT_CONVERSION_EVENTS;
    public static final String[] RESERVED_PARAM_PREFIXES;
    public static final String[] ECOMMERCE_EVENTS;

    static {
        ZERO = 0;
        EMPTY_ARRAY = new Object[ZERO];

        RESERVED_EVENT_NAMES = new String[] {
                "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
                "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel",
                "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update",
                "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss",
                "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start",
                "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter",
                "app_background", "firebase_campaign"
        };

        CONVERSION_EVENTS = new String[] {"ad_impression", "in_app_purchase"};
        DEFAULT_CONVERSION_EVENTS = new String[] {"ad_impression", "in_app_purchase"};

        RESERVED_PARAM_PREFIXES = new String[] {
                "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_cd", "_ae", "_ui", "app_store_refund",
                "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
                "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s",
                "_ssr", "_e", "_ai", "_vs", "_ep", "_ab", "_cmp"
        };

        ECOMMERCE_EVENTS = new String[] {
                "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart","add_to_wishlist",
                "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item",
                "view_item_list", "view_promotion","ecommerce_purchase", "purchase_refund", "set_checkout_option",
                "checkout_progress", "select_content", "view_search_results"
        };
    }

    /**
     * Inflates a full card without attaching it to target. The detail line is the uppercased
     * source name joined with " · " and the relative time, or the time alone when there is no
     * source name. Unlike the compact card, the separator is joined even when the time is empty.
     */
    public static View inflateNewsCard(Context context, LinearLayout target, News news, NewsListener listener) {
        View row = LayoutInflater.from(context).inflate(R.layout.cell_news_card, target, false);
        TextView titleTV = row.findViewById(R.id.title);
        titleTV.setText(news.getTitle());
        String source = "";
        if (news.getSource() != null && news.getSource().getName() != null) {
            source = news.getSource().getName().toUpperCase();
        }
        String temps = "";
        try {
            // temps must be a numeric string; a parse or formatting failure is swallowed and
            // leaves the time empty instead of failing the card.
            long time = Long.parseLong(news.getTemps());
            temps = InterstitialAdManager.formatTimeAgo(time, context, true);
        } catch (Exception e) {}
        TextView detailTV = row.findViewById(R.id.detail);
        String details;
        if (!source.isEmpty()) {
            details = StringUtils.join(source, " ·" + " ", temps);
        } else {
            details = temps;
        }
        detailTV.setText(details);

        ImageView mediaIV = row.findViewById(R.id.imageNews);
        // The image shows only for a non-empty URL with images enabled for the context; otherwise
        // the view is set GONE so the card collapses.
        if (news.getImage() != null && !news.getImage().isEmpty() && LocaleUtils2.isImageEnabled(context)) {
            Glide.with(context)
                    .load(news.getImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(mediaIV);
        } else {
            mediaIV.setVisibility(View.GONE);
        }

        // The full card clicks through RunnableClickListener with code 18 and its listener, while
        // the compact card uses code 19 and its dispatch task.
        row.setOnClickListener(new RunnableClickListener(18, listener));
        return row;
    }

    /**
     * Turns a title into the update tag when the news' superReason is "update", and otherwise
     * restores the saved title, so a recycled view shows the right text for each item. A null view
     * returns at once, a null news takes the restore path, and any exception is swallowed.
     */
    public static void applyUpdateStyle(TextView titleTV, News news) {
        if (titleTV == null) return;
        try {
            Object originalTextObj = titleTV.getTag(R.id.tag_original_text);
            if (news != null && "update".equals(news.getSuperReason())) {
                // The original text and background are saved only on the first switch; a second
                // update binding would otherwise save the tag text as the original.
                if (originalTextObj == null) {
                    titleTV.setTag(R.id.tag_original_text, titleTV.getText());
                    titleTV.setTag(R.id.tag_original_background, titleTV.getBackground());
                }
                titleTV.setText(R.string.news_tag_update);
                titleTV.setBackgroundResource(R.drawable.bg_tag_update);
                titleTV.setVisibility(View.VISIBLE);
            } else {
                if (originalTextObj != null) {
                    titleTV.setText((CharSequence) originalTextObj);
                    titleTV.setBackground((Drawable) titleTV.getTag(R.id.tag_original_background));
                    titleTV.setTag(R.id.tag_original_text, null);
                    titleTV.setTag(R.id.tag_original_background, null);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Returns the next run time in milliseconds, checking four cases in order. With n2 set and z2
     * true, n2 is returned, except that for a non-zero jobType it is raised to at least
     * flexIntervalMs plus 15 minutes (900,000 ms): base 1,000 and n2 5,000 give 901,000. With z
     * true, a backoff delay is added to flexIntervalMs. With z2 true, flexIntervalMs plus periodMs
     * or flexIntervalMs2 is used. Otherwise a flexIntervalMs of -1 yields Long.MAX_VALUE, and any
     * other value yields flexIntervalMs plus periodMs.
     */
    public static long computeNextDelay(boolean z, int n, androidx.work.BackoffPolicy backoffType, long flexInMs,
                                         long flexIntervalMs, int jobType, boolean z2, long periodMs,
                                         long flexStartMs, long flexIntervalMs2, long n2) {
        if (n2 != Long.MAX_VALUE && z2) {
            return (jobType == 0 || n2 >= flexIntervalMs + (60L * 15L * 1000L)) ? n2 : flexIntervalMs + (60L * 15L * 1000L);
        }
        if (z) {
            // Linear backoff is flexInMs times n; the other policy doubles per attempt as flexInMs
            // times 2^(n-1). With flexInMs 30,000 and n 3 that gives 90,000 linear or 120,000
            // exponential. Any result above 5 hours (18,000,000 ms) is capped at 5 hours.
            long delay = (backoffType == androidx.work.BackoffPolicy.LINEAR) ? (flexInMs * n) : ((long) Math.scalb(flexInMs, n - 1));
            if (delay > (long) (60L * 60L * 5L * 1000L)) {
                delay = 5L * 60L * 60L * 1000L;
            }
            return flexIntervalMs + delay;
        }
        if (z2) {
            long delay = (jobType == 0) ? (flexIntervalMs + periodMs) : (flexIntervalMs + flexIntervalMs2);
            // For jobType 0 with flexStartMs differing from flexIntervalMs2, the gap between them
            // is added. Base 0, periodMs 60,000, flexStartMs 300,000 and flexIntervalMs2 900,000
            // give 60,000 + 600,000 = 660,000.
            return (flexStartMs == flexIntervalMs2 || jobType != 0) ? delay : delay + (flexIntervalMs2 - flexStartMs);
        }
        return flexIntervalMs == -1L ? Long.MAX_VALUE : flexIntervalMs + periodMs;
    }

    /**
     * A null handler gives null instead of throwing. The proxy is defined with this class's
     * loader, so clazz must be an interface visible to that loader or newProxyInstance throws
     * IllegalArgumentException.
     */
    public static Object newProxy(Class<?> clazz, InvocationHandler invocationHandler) {
        if (invocationHandler == null) return null;
        ClassLoader cl = NewsUtils.class.getClassLoader();
        Class<?>[] intfs = new Class[] {clazz};
        Object proxy = Proxy.newProxyInstance(cl, intfs, invocationHandler);
        return clazz.cast(proxy);
    }

    public static void checkRadix(int n) {
        // Accepts radixes 2 through 36 inclusive: 36 passes, while 37 or 1 go to ExceptionHelpers
        // with the valid range in the message.
        if (2 <= n && n < 37) return;
        ExceptionHelpers.throwIllegalArgument(StringUtils.concat("radix ", n, " was not in valid range "),
                new kotlin.ranges.IntRange(2, 36));
    }

    public static final boolean charsEqual(char a, char b, boolean ignoreCase) {
        if (a == b) return true;
        if (!ignoreCase) return false;
        char aU = Character.toUpperCase(a);
        char bU = Character.toUpperCase(b);
        if (aU == bU) return true;
        // Lowercasing the uppercased forms also matches characters whose uppercase forms differ
        // but whose lowercase forms agree.
        char aL = Character.toLowerCase(aU);
        char bL = Character.toLowerCase(bU);
        return aL == bL;
    }

    public static final boolean isWhitespaceChar(char c) {
        // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace excludes.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Any failure to start the activity, such as a context that cannot start it, is swallowed
     * without notice.
     */
    public static void openNewsReader(Context context, News news) {
        try {
            Intent intent = new Intent(context, ReadNewsActivity.class);
            intent.putExtra("news", news);
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    public static void openNewsComments(Context context, News news, int pingCommentId) {
        try {
            Intent intent = new Intent(context, ReadNewsActivity.class);
            intent.putExtra("news", news);
            intent.putExtra("iwanttocomment", "ok");
            // The ping comment id is sent as a string, and only when it is positive; 0 or a
            // negative id means no comment to ping.
            if (pingCommentId > 0) {
                intent.putExtra("pingComment", String.valueOf(pingCommentId));
            }
            context.startActivity(intent);
        } catch (Exception e) {}
    }


    /**
     * The comment count always appears, even at 0, while reactions and shares are appended with "
     * · " only when positive. So 0 comments, 2 reactions and 0 shares give two parts. Each count
     * serves as both the plural quantity and the format argument. The view must contain an
     * R.id.info TextView.
     */
    public static void setCountsText(Context context, View view, int comments, int reactions, int shares) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getResources().getQuantityString(R.plurals.news_comments_n_plurals, comments, comments));
        if (reactions > 0) {
            builder.append(" ·" + " ");
            builder.append(context.getResources().getQuantityString(R.plurals.news_reactions_n_plurals, reactions, reactions));
        }
        if (shares > 0) {
            builder.append(" ·" + " ");
            builder.append(context.getResources().getQuantityString(R.plurals.news_shares_n_plurals, shares, shares));
        }
        ((TextView) view.findViewById(R.id.info)).setText(builder.toString());
    }

    public static View inflateNewsCardCompact(Context context, LinearLayout target, News news, DispatchTask dispatchTask) {
        View row = LayoutInflater.from(context).inflate(R.layout.cell_news_card_compact, target, false);
        TextView titleTV = row.findViewById(R.id.title_tv);
        titleTV.setText(news.getTitle());
        String source = "";
        if (news.getSource() != null && news.getSource().getName() != null) {
            source = news.getSource().getName().toUpperCase();
        }
        String temps = "";
        try {
            long time = Long.parseLong(news.getTemps());
            temps = InterstitialAdManager.formatTimeAgo(time, context, true);
        } catch (Exception e) {}
        TextView metaTV = row.findViewById(R.id.meta);
        String metaText;
        // The meta line never starts or ends with a dangling separator: it is the time alone, the
        // source alone, or both joined.
        if (source.isEmpty()) {
            metaText = temps;
        } else {
            if (!temps.isEmpty()) {
                metaText = StringUtils.join(source, " ·" + " ", temps);
            } else {
                metaText = source;
            }
        }
        metaTV.setText(metaText);

        ImageView iconIV = row.findViewById(R.id.sourceIcon);
        String iconSource = news.getSource() == null ? null : news.getSource().getIconsource();
        if (iconSource != null && !iconSource.isEmpty()) {
            Glide.with(context)
                    .load(iconSource)
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.bg_icon_news))
                    .into(iconIV);
        } else {
            iconIV.setVisibility(View.GONE);
        }

        ImageView imageIV = row.findViewById(R.id.image_iv);
        // The image URL is trimmed before the emptiness check, so a blank URL hides the view here,
        // unlike on the full card.
        if (news.getImage() == null || news.getImage().trim().isEmpty() || !LocaleUtils2.isImageEnabled(context)) {
            imageIV.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(news.getImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(imageIV);
        }

        row.setOnClickListener(new RunnableClickListener(19, dispatchTask));
        return row;
    }

    /** Shows the news' source name in the view, or nothing when it has none. */
    public static void bindSource(TextView view, News news) {
        view.setText(news.hasSourceName() ? news.getSource().getName() : "");
    }

    /**
     * A comment row under a feed story: the commenter's photo and name and the comment, taken from
     * the story's top comment. Inflated without attaching; the caller adds it to target.
     */
    public static View createCommentView(Context context, LinearLayout target, News news, View.OnClickListener listener) {
        View row = LayoutInflater.from(context).inflate(R.layout.cell_news_comment, target, false);
        ((TextView) row.findViewById(R.id.comment_name)).setText(news.getTopCommentName());
        ((TextView) row.findViewById(R.id.comment_text)).setText(news.getTopCommentText());
        ImageView photo = row.findViewById(R.id.comment_photo);
        if (news.getTopCommentPhoto() != null && !news.getTopCommentPhoto().isEmpty()) {
            Glide.with(context).load(news.getTopCommentPhoto()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(photo);
        } else {
            photo.setImageResource(R.drawable.ic_comment_avatar);
        }
        row.setOnClickListener(listener);
        return row;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Sizes the result from size(), then fills it from the iterator, trimming when fewer elements
     * come and growing when more come. Size 4 with 2 elements returns a copy of length 2. Size 4
     * with 5 elements grows to (4*3+1)>>>1 = 6 after the fourth element, then trims to 5.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size == ZERO) return EMPTY_ARRAY;
        Iterator it = collection.iterator();
        if (!it.hasNext()) return EMPTY_ARRAY;

        Object[] result = new Object[size];
        int i = ZERO;
        while (true) {
            int next = i + 1;
            result[i] = it.next();
            if (next >= result.length) {
                if (!it.hasNext()) return result;
                // grow by about half when the collection yields more than its reported size
                int newCapacity = (next * 3 + 1) >>> 1;
                // A capacity not above next means next*3+1 overflowed. For example, next
                // 1,500,000,000 wraps and shifts to 102,516,352, so the capacity is clamped to
                // 2,147,483,645; once next reaches that size, no more room can be made.
                if (newCapacity <= next) {
                    if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                    newCapacity = 2147483645;
                }
                result = Arrays.copyOf(result, newCapacity);
            } else if (!it.hasNext()) {
                return Arrays.copyOf(result, next);
            }
            i = next;
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract: the given array is filled when it is large
     * enough, and otherwise a new one of the same component type is made. For an empty collection,
     * element 0 is set to null when the array has any room, and the array is returned.
     */
    public static final Object[] toArrayOf(Collection collection, Object[] array) {
        int size = collection.size();
        if (size == ZERO) {
            if (array.length > ZERO) array[ZERO] = null;
            return array;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            if (array.length > ZERO) array[ZERO] = null;
            return array;
        }
        Object[] buf = array;
        if (size > array.length) {
            // Array.newInstance keeps the runtime type, so a String[] argument gives a String[]
            // result.
            Object newArray = Array.newInstance(array.getClass().getComponentType(), size);
            buf = (Object[]) newArray;
        }
        int i = ZERO;
        while (true) {
            int next = i + 1;
            buf[i] = it.next();
            if (next >= buf.length) {
                if (!it.hasNext()) {
                    return buf;
                }
                int newCapacity = (next * 3 + 1) >>> 1;
                if (newCapacity <= next) {
                    if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                    newCapacity = 2147483645;
                }
                buf = Arrays.copyOf(buf, newCapacity);
            } else if (!it.hasNext()) {
                // When the caller's array has room left, the slot after the last element is nulled
                // to mark the end: length 5 with 3 elements sets index 3 to null. A newly made
                // buffer is trimmed to the count instead.
                if (buf == array) {
                    array[next] = null;
                    return array;
                }
                return Arrays.copyOf(buf, next);
            }
            i = next;
        }
    }



    /**
     * The message is formatted only when the check fails, so passing arguments costs no formatting
     * on success.
     */
    public static void checkArgument(boolean isValid, String messageTemplate, Object... args) {
        if (!isValid) {
            throw new IllegalArgumentException(String.format(messageTemplate, args));
        }
    }

}
