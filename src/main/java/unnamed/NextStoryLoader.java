/*
 * Fetches, off the UI thread, the story to read after newsId. run posts the story id, the chain of
 * stories read so far, and the device language and country to the next-story endpoint. It then
 * fetches the details of the returned "next" story and stores them in the activity's nextStory on
 * the UI thread. Any failure is swallowed, leaving nextStory as it was.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

import org.json.JSONObject;

/**
 * Finds the story to read next in the super feed (kind 0), given the chain of stories already
 * read in this session, and keeps it on the reader.
 */
public final class NextStoryLoader implements Runnable {
    public final ReadNewsActivity activity;
    public final Context context;
    public final int newsId;
    public final String chain;

    public NextStoryLoader(ReadNewsActivity activity, Context context, int newsId, String chain, int kind) {
        this.activity = activity;
        this.context = context;
        this.newsId = newsId;
        this.chain = chain;
    }

    @Override
    public final void run() {
        try {
            JSONObject request = new JSONObject().put("news", this.newsId).put("chain", this.chain)
                    .put("langue", LocaleUtils2.getLanguage(this.context)).put("country", LocaleUtils2.getCountry(this.context));
            JSONObject json = new JSONObject(ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/next_story.php", request, Boolean.TRUE, 10));
            int nextId = json.optInt("next");
            // optInt gives 0 when "next" is absent or not a number; that, or an id pointing back
            // at the current story, leaves nextStory unchanged.
            if (nextId <= 0 || nextId == this.newsId) {
                return;
            }
            News next = NewsApi.fetchNewsDetails(nextId, this.activity, false, false);
            this.activity.runOnUiThread(() -> this.activity.nextStory = next);
        } catch (Exception ignored) {
        }
    }
}
