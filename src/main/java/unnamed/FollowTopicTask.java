package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Topic;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Follows or unfollows one topic chip of an article (TopicFollowClickListener): a topic ("t")
 * goes by its id, any other kind by its key. Answers whether the backend took it; a followed
 * topic is also kept in the local follows.
 */
public final class FollowTopicTask implements Callable {
    public final Context context;
    public final int newsId;
    public final String kind;
    public final int topicId;
    public final String key;
    public final String name;
    public final boolean follow;

    public FollowTopicTask(Context context, int newsId, String kind, int topicId, String key, String name, boolean follow) {
        this.context = context;
        this.newsId = newsId;
        this.kind = kind;
        this.topicId = topicId;
        this.key = key;
        this.name = name;
        this.follow = follow;
    }

    @Override
    public final Object call() throws Exception {
        JSONObject request = AppUiHelpers.buildDeviceInfoJson(context, newsId);
        request.put("act", "follow");
        request.put("kind", kind);
        if ("t".equals(kind)) {
            request.put("id", topicId);
        } else {
            request.put("key", key);
        }
        request.put("on", follow ? 1 : 0);
        JSONObject response = new JSONObject(NewsApi.postServerData(
                "https://api.newsreader.example/data/gen03/v16/article_topics.php", request, Boolean.FALSE, 8));
        if (response.optInt("ok") != 1) {
            return Boolean.FALSE;
        }
        if ("t".equals(kind) && topicId > 0) {
            Topic topic = new Topic();
            topic.setId(topicId);
            topic.setTitle(name);
            Topic.saveFollowState(context, topic, follow);
        }
        return Boolean.TRUE;
    }
}
