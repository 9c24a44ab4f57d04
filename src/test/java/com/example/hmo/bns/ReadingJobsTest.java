package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import static org.robolectric.Shadows.shadowOf;

import com.example.hmo.bns.models.MoreOptions;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.tools.WebOageLoaderFAQ;
import com.example.hmo.bns.tools.WebOageLoaderPublicAlert;
import com.example.hmo.bns.tools.WebPageLoader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reading jobs: article reader, video, web pages, sources, debates. */
public class ReadingJobsTest extends JobTest {
    /** One call to the server as the app makes it (POST JSON), answering its body. */
    private static String api(String route, Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/data/gen03/v16/" + route + ".php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(o.toString().getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static Intent reader(int newsId) {
        News n = new News();
        n.setId(newsId);
        return new Intent(RuntimeEnvironment.getApplication(), ReadNewsActivity.class).putExtra("news", n);
    }

    /** A news opened by id (push, widget, link) is loaded with its comments; a like reaches the server. */
    @Test
    public void readerShowsTheArticleAndItsCommentsAndSendsALike() throws Exception {
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1001), 4000);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("Talks continue after a long night (1)"));
        assertTrue(t, t.contains("Thanks for the update."));
        assertTrue(t, t.contains("The Daily Ledger"));
        assertTrue(unnamed.UserActivityHelper.getArticlesRead(a) >= 1); // the opened article counts as read (VisitedNews)

        view(a, "read_news_react").performClick();
        settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(a.getResources().getIdentifier("newsreactions_view01", "id", a.getPackageName())).performClick();
        settle(1500);
        // the reaction (reactionNews.php) and the like (ApiClient.likeNews) of the tap store one like; it is kept locally
        assertEquals(1, new JSONObject(api("fetchNewsDetails", "news", 1001)).getInt("likes"));
        assertTrue(unnamed.AppDatabase.hasNewsLike(1001, 1));
        assertEquals("1", texts(view(a, "read_news_like_total")).trim()); // the reader's count moves by one too

        // following the source from the reader counts the reader among its followers
        int followers = Integer.parseInt(texts(view(a, "read_news_followers")).trim());
        view(a, "read_news_follow").performClick();
        assertEquals(followers + 1 + "\n", texts(view(a, "read_news_followers")));
        view(a, "read_news_unfollow").performClick(); // and unfollowing takes it back
        assertEquals(followers + "\n", texts(view(a, "read_news_followers")));
    }

    /** The reader's social card asks the article's claim; the stance and the story bookmark reach the server. */
    @Test
    public void readerSocialCardTakesAStanceAndFollowsTheStory() throws Exception {
        signIn();
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1001), 4000);
        String t = texts(view(a, "read_news_arena"));
        assertTrue(t, t.contains("Should the city add more bike lanes?"));
        view(a, "arenaLike").performClick();
        view(a, "arenaBookmark").performClick();
        settle(2000);
        assertEquals(1, new JSONObject(api("articleSocial3", "news", 1001)).getJSONObject("stance").getInt("agree"));
        assertEquals(1, new JSONObject(api("articleSocial3", "news", 1001, "token", "seed-priv-1")).getInt("follow"));
        assertTrue(view(a, "arenaLike").isSelected() && view(a, "arenaBookmark").isSelected());
        assertTrue(texts(view(a, "read_news_arena")), texts(view(a, "read_news_arena")).contains("100"));
    }

    /** The reader's rules: a stance tapped again is withdrawn; a bookmark the server refuses (no account) goes back. */
    @Test
    public void readerSocialCardWithdrawsAStanceAndRollsBackARefusedBookmark() throws Exception {
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1003), 4000);
        view(a, "arenaDislike").performClick();
        settle(1000);
        assertEquals(1, new JSONObject(api("articleSocial3", "news", 1003)).getJSONObject("stance").getInt("disagree"));
        view(a, "arenaDislike").performClick();
        settle(1000);
        assertEquals(0, new JSONObject(api("articleSocial3", "news", 1003)).getJSONObject("stance").getInt("total"));
        assertTrue(!view(a, "arenaDislike").isSelected());
        view(a, "arenaBookmark").performClick();
        settle(1500);
        assertTrue(!view(a, "arenaBookmark").isSelected());
    }

    /** The debate's rules: a closed debate shows its day and result and no choice; without a debate the screen closes. */
    @Test
    public void closedDebateShowsItsResultOnly() {
        DebateActivity d = start(DebateActivity.class, new Intent().putExtra("debate_id", 3), 3000);
        String t = texts(d.getWindow().getDecorView());
        assertTrue(t, t.contains("Should stadiums get public money?") && t.contains("Closed") && t.contains("Debate of "));
        assertEquals(View.GONE, view(d, "debate_choice_panel").getVisibility());
        assertEquals(View.VISIBLE, view(d, "debate_result_panel").getVisibility());
        assertTrue(!view(d, "debate_option_yes").isClickable());
        assertTrue(start(DebateActivity.class, null, 300).isFinishing());
    }

    static void signIn() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("subuserid", "1").putString("subusername", "Amina Idrissi").putString("uprivatekey", "seed-priv-1")
                .putString("upublickey", "seed-pub-1").putString("subuseremail", "amina@example.org").commit();
    }

    private static Source ledger() {
        Source s = new Source();
        s.setId(101);
        s.setName("The Daily Ledger");
        return s;
    }

    /** A video news opened by id loads its counters and comments into the video screen's panel. */
    @Test
    public void videoArticleLoadsItsCountersAndComments() throws Exception {
        api("sendComment", "token", "seed-priv-1", "news", 1008, "comment", "Great clip");
        api("reactionNews", "news", 1008, "reaction", 1, "oldreaction", 0);
        VideoActivity a = start(VideoActivity.class, reader(1008).setClass(RuntimeEnvironment.getApplication(), VideoActivity.class), 4000);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("Great clip"));
        assertEquals("1", a.likeCountView.getText().toString());
        // the header (title, text, source) and the share row's buttons
        JSONObject n = new JSONObject(api("fetchNewsDetails", "news", 1008));
        assertTrue(t, t.contains(n.getString("title")) && t.contains("The announcement came after") && t.contains(n.getString("namesource")));
        assertEquals(6, a.relatedAdapter.getItemCount());
        assertTrue(a.commentRecycler.getChildCount() > 1); // side by side
    }

    /** "Open" in the reader shows the original article in the in-app web page. */
    @Test
    public void readerOpensTheOriginalInTheInAppPage() {
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1001), 4000);
        view(a, "read_news_open").performClick();
        Intent next = nextStarted();
        assertEquals(WebPageLoader.class.getName(), next.getComponent().getClassName());
        WebPageLoader page = start(WebPageLoader.class, next, 500);
        assertEquals("https://ledger.example/news/1001", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** About in the More screen opens the FAQ page; the public alert page loads its own address. */
    @Test
    public void fixedPagesLoadTheirAddresses() {
        MoreActivity more = start(MoreActivity.class, null, 2000);
        for (int i = 0; i < more.adapter.items.size(); i++) {
            if (((MoreOptions) more.adapter.items.get(i)).getId() == 3) {
                more.optionsList.scrollToPosition(i);
                settle(300);
                ((unnamed.OptionViewHolder) more.optionsList.findViewHolderForAdapterPosition(i)).root.performClick();
            }
        }
        Intent next = nextStarted();
        assertEquals(WebOageLoaderFAQ.class.getName(), next.getComponent().getClassName());
        WebPageLoader faq = start(WebOageLoaderFAQ.class, next, 500);
        assertTrue(shadowOf(faq.webView).getLastLoadedUrl(), shadowOf(faq.webView).getLastLoadedUrl().contains("/faq/"));
        WebPageLoader alert = start(WebOageLoaderPublicAlert.class, null, 500);
        assertTrue(shadowOf(alert.webView).getLastLoadedUrl(), shadowOf(alert.webView).getLastLoadedUrl().contains("/alerts/"));
    }

    /** The source profile shows the source and its news; follow is stored and sent. */
    @Test
    public void sourceProfileShowsItsNewsAndFollows() throws Exception {
        signIn();
        SourceProfileActivity a = start(SourceProfileActivity.class, new Intent().putExtra("source", ledger()), 4000);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("The Daily Ledger covers news for English readers."));
        assertTrue(t, t.contains("Talks continue after a long night (1)"));
        a.followButton.performClick();
        settle(1500);
        assertTrue(ledger().isFollowed(a));
        assertEquals(1, new JSONObject(api("fetchSource", "source", 101)).getInt("followers"));
    }

    /** The source news list pages the source's news only. */
    @Test
    public void sourceNewsListShowsOnlyTheSourcesNews() {
        SourceNewsProfile a = start(SourceNewsProfile.class, new Intent().putExtra("source", ledger()), 4000);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("Talks continue after a long night (1)"));
        assertTrue(t, !t.contains("Morning Wire"));
    }

    /** A source without news shows the empty panel, its title in the title's place. */
    @Test
    public void sourceNewsListWithoutNewsSaysNothingFound() {
        Source none = new Source();
        none.setId(999);
        SourceNewsProfile a = start(SourceNewsProfile.class, new Intent().putExtra("source", none), 4000);
        assertEquals(a.getString(R.string.nothing_found_title), a.emptyTitle.getText().toString());
    }

    /** The Go source screen loads the source's first page. */
    @Test
    public void sourceGoScreenLoadsTheSourcesNews() {
        NewsSourceActivityGo a = start(NewsSourceActivityGo.class, new Intent().putExtra("source", ledger()), 4000);
        assertTrue(a.newsItems.size() > 0);
        assertEquals(1, a.page);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("Talks continue after a long night (1)"));
        assertTrue(t, !t.contains("Try again"));
    }

    /** The debates list shows the edition's debates; opening one and voting yes counts on the server. */
    @Test
    public void debateFromTheListTakesAVote() throws Exception {
        signIn();
        DebatesActivity list = start(DebatesActivity.class, null, 3000);
        String t = texts(list.getWindow().getDecorView());
        assertTrue(t, t.contains("Should the city add more bike lanes?") && t.contains("Is remote work here to stay?"));
        findRv(list.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(DebateActivity.class.getName(), next.getComponent().getClassName());
        DebateActivity d = start(DebateActivity.class, next, 3000);
        view(d, "debate_yes").performClick();
        settle(2500);
        assertEquals(1, new JSONObject(api("dailyDebate")).getJSONObject("debate").getInt("yes"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("Yes  ✓"));
        assertEquals(View.GONE, view(d, "debate_choice_panel").getVisibility());
    }

    /** The text size picked in the reader applies at once and to the next article opened. */
    @Test
    public void readerTextSizeIsKeptForTheNextArticle() {
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1001), 3000);
        view(a, "read_news_text_size").performClick();
        settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(a.getResources().getIdentifier("scale_large", "id", a.getPackageName())).performClick();
        settle(500);
        float large = 27 * a.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(large, a.bodyView.getTextSize(), 0.5f);
        ReadNewsActivity b = start(ReadNewsActivity.class, reader(1003), 3000);
        assertEquals(large, b.bodyView.getTextSize(), 0.5f);
        assertEquals(large, b.titleView.getTextSize(), 0.5f);
    }

    /** A debate from a push or link: only the debate id is known; the debate and its news are loaded by id. */
    @Test
    public void debateOpenedByIdLoadsIt() {
        DebateActivity d = start(DebateActivity.class, new Intent().putExtra("debate_id", 2), 3000);
        String t = texts(d.getWindow().getDecorView());
        assertTrue(t, t.contains("Is remote work here to stay?"));
        assertTrue(!d.isFinishing());
    }

    static androidx.recyclerview.widget.RecyclerView findRv(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView r = findRv(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
