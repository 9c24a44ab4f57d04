package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.example.hmo.bns.models.News;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P3 reading jobs: article reader, video, web pages, sources, debates. */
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

    /** 3.1: a news opened by id (push, widget, link) is loaded with its comments; a like reaches the server. */
    @Test
    public void readerShowsTheArticleAndItsCommentsAndSendsALike() throws Exception {
        ReadNewsActivity a = start(ReadNewsActivity.class, reader(1001), 4000);
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("Talks continue after a long night (1)"));
        assertTrue(t, t.contains("Thanks for the update."));
        assertTrue(t, t.contains("The Daily Ledger"));

        view(a, "read_news_react").performClick();
        settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(a.getResources().getIdentifier("newsreactions_view01", "id", a.getPackageName())).performClick();
        settle(1500);
        assertEquals(1, new JSONObject(api("fetchNewsDetails", "news", 1001)).getInt("likes"));
    }
}
