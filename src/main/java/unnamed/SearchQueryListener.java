/*
 * Sends SearchView submit and text-change events to one of several screens, chosen by the kind
 * fixed at construction. The target is cast to the type that kind expects, so a mismatched pair
 * throws ClassCastException on the first event. A submit mostly copies the query into the screen
 * and reloads it. A text change filters a country list in place, starts background lookups,
 * debounces a multi-search, or reloads comment and friend lists. Only kind 4 on submit and kind 1
 * on change return true; every other path returns false.
 */
package unnamed;

import android.util.Log;
import android.widget.SearchView;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.SearchActivity;
import com.example.hmo.bns.SourceNewsProfile;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_serach_friends;
import com.example.hmo.bns.pops.pop_share_content_addComment;

import java.util.ArrayList;

// Shared search listener; kind selects which screen the target is.
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    /**
     * Both callbacks branch on this value. Kinds 0 to 9 have their own cases, and any other value
     * reaches the comment-sharing branch in onQueryTextChange.
     */
    public final int kind;
    /**
     * This object must be the type the kind expects; nothing is checked before the cast.
     */
    public final Object target;

    public SearchQueryListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        final int kind = this.kind;
        final Object target = this.target;

        switch (kind) {
            case 0:
                final CityActivity cityActivity = (CityActivity) target;
                // search() takes no argument, so the submitted text is stored in query first.
                cityActivity.query = str;
                cityActivity.search();
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                Log.d("##", "onQueryTextSubmit: ");
                return false;
            case 4:
                final String trim = str.trim();
                final MultiSearchACtivity multiSearchActivity = (MultiSearchACtivity) target;
                // Removing the pending runnable first stops a debounced search that
                // onQueryTextChange posted from firing after this explicit submit.
                multiSearchActivity.mainHandler.removeCallbacks(multiSearchActivity.pendingRunnable);
                // Example: if query and lastSearchQuery are both "news", submitting "news " trims
                // to "news" and only saves a recent search. If lastSearchQuery is null or
                // different, the text is stored and performSearch runs at once.
                if (trim.equals(multiSearchActivity.query) &&
                        multiSearchActivity.lastSearchQuery != null &&
                        multiSearchActivity.lastSearchQuery.equals(trim)) {
                    multiSearchActivity.saveRecentSearch();
                } else {
                    multiSearchActivity.query = trim;
                    multiSearchActivity.performSearch();
                }
                // Both branches save the trimmed text to history.
                SearchHistoryStore.save(multiSearchActivity, trim);
                multiSearchActivity.searchView.clearFocus();
                // Clearing focus and returning true marks the submit as fully handled here.
                return true;
            case 5:
                final NewsSourceActivityGo newsSourceActivityGo = (NewsSourceActivityGo) target;
                newsSourceActivityGo.query = str;
                newsSourceActivityGo.reloadWithQuery(str);
                return false;
            case 6:
                final SearchActivity searchActivity = (SearchActivity) target;
                boolean cacheEnabled = ServerApi.cacheEnabled;
                int userId = AppSettings.getUserId(searchActivity);
                int countryId = AppSettings.getCountryId(searchActivity);
                int languageId = AppSettings.getEditionId(searchActivity);
                // Logs the raw submitted text on its own thread, passing country, edition and user
                // ids in that order, and then reloads the screen with the untrimmed text.
                new SearchLogThread(
                        countryId,
                        languageId,
                        userId,
                        str).start();
                searchActivity.query = str;
                searchActivity.reloadWithQuery(str);
                return false;
            case 7:
                // Kinds 5 and 7 follow the same pattern: store the raw text, then reload with it.
                final SourceNewsProfile sourceNewsProfile = (SourceNewsProfile) target;
                sourceNewsProfile.query = str;
                sourceNewsProfile.reloadWithQuery(str);
                return false;
            case 8:
                return false;
            case 9:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        final int kind = this.kind;
        final Object target = this.target;

        switch (kind) {
            case 0:
                return false;
            case 1:
                final CountryListHolder countryListHolder = (CountryListHolder) target;
                final ArrayList shownItems = (ArrayList) countryListHolder.items;
                // The match is a case-insensitive substring test on the title; for example, "Fr"
                // becomes "fr" and keeps "France" along with every header row.
                final String lowerQuery = str.toLowerCase();
                final ArrayList matches = new ArrayList();
                // An empty query restores every item from allItems.
                if (lowerQuery.isEmpty()) {
                    matches.addAll((ArrayList) countryListHolder.allItems);
                } else {
                    // Header rows (view types 1 and 2) are always kept.
                    for (CountryModel next : (ArrayList<CountryModel>) countryListHolder.allItems) {
                        if (next.getViewType() == 1 || next.getViewType() == 2) {
                            matches.add(next);
                        } else if (next.getTitle().toLowerCase().contains(lowerQuery)) {
                            matches.add(next);
                        }
                    }
                }
                // Matches are gathered first and copied into the shown list only after filtering;
                // notifyDataSetChanged then redraws the list.
                shownItems.clear();
                shownItems.addAll(matches);
                countryListHolder.notifyDataSetChanged();
                return true;
            case 2:
                final Favorite_locale favoriteLocale = (Favorite_locale) target;
                // The query is stored before the task starts. Any exception from starting the task
                // is swallowed, so a failed start leaves the query set but does not reload.
                favoriteLocale.searchQuery = str;
                try {
                    new BackgroundTask2(favoriteLocale).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                } catch (Exception ignored) {
                }
                return false;
            case 3:
                Log.d("##", "onQueryTextChange: ");
                // Loading is shown and the text is stored before ActivityTask is started with mode
                // 2.
                LocationCalltoActionActivity.setLoadingState((LocationCalltoActionActivity) target, true);
                ((LocationCalltoActionActivity) target).searchText = str;
                try {
                    new ActivityTask((LocationCalltoActionActivity) target, 2).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                } catch (Exception ignored) {
                }
                // Empty text still launches the task above; only the loading state is turned off
                // here.
                if (str.isEmpty()) {
                    Log.d("###", "is empty: ");
                    LocationCalltoActionActivity.setLoadingState((LocationCalltoActionActivity) target, false);
                }
                return false;
            case 4:
                final String trim = str.trim();
                final MultiSearchACtivity multiSearchActivity = (MultiSearchACtivity) target;
                // Nothing happens when the trimmed text equals the stored query, so adding
                // trailing spaces does not restart a search.
                if (!trim.equals(multiSearchActivity.query)) {
                    multiSearchActivity.query = trim;
                    // Each new text cancels the previously posted run, so within a burst of typing
                    // only the last text, once 300 ms pass, is searched.
                    multiSearchActivity.mainHandler.removeCallbacks(multiSearchActivity.pendingRunnable);
                    // Queries shorter than two characters, including empty ones, search at once;
                    // for example, "a" runs immediately while "ab" waits 300 ms.
                    if (multiSearchActivity.query.length() < 2) {
                        multiSearchActivity.performSearch();
                    } else {
                        // Debounce typing before searching.
                        multiSearchActivity.mainHandler.postDelayed(multiSearchActivity.pendingRunnable, 300L);
                    }
                }
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                final pop_addComment pAddComment = (pop_addComment) target;
                pAddComment.lastQuery = str;
                // The text is stored first, and then the static reloadComments receives the screen
                // itself.
                pop_addComment.reloadComments(pAddComment);
                return false;
            case 9:
                final pop_serach_friends popSerachFriends = (pop_serach_friends) target;
                popSerachFriends.query = str;
                // search() takes no argument, so the query field is assigned before it runs.
                popSerachFriends.search();
                return false;
            default:
                // Every kind outside 0 to 9 reaches this branch.
                final pop_share_content_addComment pShareContentAddComment = (pop_share_content_addComment) target;
                pShareContentAddComment.pendingQuery = str;
                pop_share_content_addComment.reloadComments(pShareContentAddComment);
                return false;
        }
    }
}
