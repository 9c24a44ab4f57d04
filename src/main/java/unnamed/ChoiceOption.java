/*
 * Builds a fixed list of two options, each with an id, title, subtitle and color read from the
 * app's resources, then looks one up by id. Each lookup clears and refills the shared static list,
 * so every call creates new option objects from the given context.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;
import java.util.ArrayList;

public final class ChoiceOption {
    /**
     * Shared by all callers; findOption empties and refills it each time, so it only ever holds
     * the two options from the most recent call.
     */
    public static final ArrayList OPTIONS = new ArrayList();
    public int id;
    public String title;
    public String subtitle;
    public int color;

    public ChoiceOption() {
        int deflt = 0;
        this.color = deflt;
    }

    /**
     * Scans the rebuilt list for a matching id, e.g. whatId 2 returns the second entry and whatId
     * 3 returns null.
     */
    public static ChoiceOption findOption(Context context, int whatId) {
        ArrayList options = OPTIONS;
        // Clearing first keeps the list at two entries instead of growing by two on every lookup.
        options.clear();

        ChoiceOption first = new ChoiceOption();
        first.id = 1;
        first.title = context.getResources().getString(R.string.inbox_title);
        first.subtitle = context.getResources().getString(R.string.locale_head_town);
        first.color = context.getResources().getColor(R.color.brand_accent);
        options.add(first);

        ChoiceOption second = new ChoiceOption();
        second.id = 2;
        second.title = context.getResources().getString(2131953643);
        second.subtitle = context.getResources().getString(R.string.news_card_weather_today);
        second.color = context.getResources().getColor(2131101042);
        options.add(second);

        int i = 0;
        for (int n = options.size(); i < n; i++) {
            ChoiceOption op = (ChoiceOption) options.get(i);
            if (op.id == whatId) {
                return op;
            }
        }
        return null;
    }
}
