/*
 * Chooses which group id is current from an ordered candidate list, and tells cached entries to
 * reload or seek when the choice changes. The first item from the cache store supplies both the
 * ids allowed to become current and the starting id. advance switches away from the current id,
 * blocks it from coming back and posts a delayed runnable carrying it. release tears down the
 * session and stops further switching. The static helpers rebuild each group's URI for a link
 * target, merging query parameters.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TemplateResolver {

    /**
     * List 0 must hold at least one UriGroup, because its first element sets the allowed ids and
     * the initial current id.
     */
    public final Tasks2 items;
    public final Tasks2 secondary;
    public final Tasks2 tertiary;
    public final Tasks2 quaternary;
    /**
     * Only ids in this set can be chosen by selectCurrent.
     */
    public final HashSet allowed;
    /**
     * Ids that advance moved away from, which selectCurrent skips from then on.
     */
    public final HashSet blocked;
    public final HandlerWrapper handler;

    public final CacheOwner host;
    public final EventSink sink;
    public final SessionState session;

    public boolean isActive;
    /**
     * Scanned in order by selectCurrent. It must be non-null before selectCurrent is called
     * directly, although advance checks for null itself.
     */
    public Tasks2 candidateIds;
    public String currentId;

    public TemplateResolver(NewsActionHandler inputControl, CacheStore cacheEntry, CacheOwner cacheOwner, EventSink callback) {
        this.session = new SessionState(new CallbackDispatcher2(inputControl, 14));
        this.host = cacheOwner;
        this.sink = callback;

        // Each list is null-checked through getClass, so a missing list fails at construction
        // rather than later.
        Tasks2 tasks2 = cacheEntry.getList(0);
        tasks2.getClass();
        this.items= tasks2;
        Tasks2 tasks21 = cacheEntry.getList(1);
        tasks21.getClass();
        this.secondary = tasks21;
        Tasks2 tasks22 = cacheEntry.getList(2);
        tasks22.getClass();
        this.tertiary = tasks22;
        Tasks2 tasks23 = cacheEntry.getList(3);
        tasks23.getClass();
        this.quaternary = tasks23;

        Checks.checkArgument(!this.items.isEmpty());

        UriGroup uriGroup = (UriGroup)this.items.get(0);
        uriGroup.getClass();
        KeySet keywords = uriGroup.keys();
        this.allowed = new HashSet(keywords);
        this.blocked = new HashSet();
        Looper looper = MathUtil.looper();
        this.handler = new HandlerWrapper(new Handler(looper, null));
        this.currentId = ((UriGroup)this.items.get(0)).currentKey;
    }

    /**
     * After this call advance returns false until isActive is set again, because the flag is
     * cleared along with the session's node, timer and callbacks.
     */
    public final void release() {
        SessionState sessionRef = this.session;
        NodeTraverser subtitleView = (NodeTraverser) sessionRef.node;
        if (subtitleView != null) {
            subtitleView.setTarget(null);
            sessionRef.node = null;
        }

        HandlerWrapper handler = (HandlerWrapper) sessionRef.timer;
        if (handler != null) {
            handler.clear();
            sessionRef.timer = null;
        }

        sessionRef.callback = null;
        sessionRef.current = null;
        sessionRef.pending = null;
        sessionRef.active = false;
        this.handler.clear();
        this.isActive = false;
    }

    /**
     * Takes the first candidate that is allowed, not blocked, and, for a real position, different
     * from the current id. For example, candidates [a,b,c], current a, blocked {b} and p=5000
     * select c and notify at 5000. If nothing qualifies, currentId stays and no one is told.
     */
    public final void selectCurrent(long p) {
        String currentId = this.currentId;
        Tasks2 candidates = this.candidateIds;
        ListIter listIterator = candidates.listIterator(0);

        while (listIterator.hasNext()) {
            String groupId = (String) listIterator.next();
            // -9223372036854775807L marks an unset position, which allows reselecting the current id
            if ((p != -9223372036854775807L && groupId.equals(currentId)) || !this.allowed.contains(groupId) || this.blocked.contains(groupId)) {
                continue;
            }
            this.currentId = groupId;
            break;
        }

        // Targets are told only when the id actually changed, so reselecting the same id notifies
        // nothing.
        if (!this.currentId.equals(currentId)) {
            this.notifyTargets(p);
        }
    }

    /**
     * Returns true only when the resolver is active, candidates are set and the selection changed.
     * t serves both as the position passed to selectCurrent and as the post delay in milliseconds.
     */
    public final boolean advance(long t) {
        boolean isActive = this.isActive;
        if (isActive) {
            Tasks2 variants = this.candidateIds;
            if (variants != null) {
                String currentId = this.currentId;
                this.selectCurrent(t);
                if (!this.currentId.equals(currentId)) {
                    // Blocking the abandoned id before posting keeps later selectCurrent calls
                    // from picking it again.
                    this.blocked.add(currentId);
                    DispatchRunnable action = new DispatchRunnable(26, this, currentId);
                    HandlerWrapper handler = this.handler;
                    handler.handler.postDelayed(action, t);
                    return true;
                }
            }
        }
        return false;
    }

    public final void notifyTargets(long position) {
        CacheOwner owner = this.host;

        if (owner != null) {
            String currentId = this.currentId;
            CacheStore cache = (CacheStore) owner.store;
            boolean reason = false;
            // The reload flag is raised only when no position is given and the cache has no
            // primary entry yet.
            if (position == -9223372036854775807L && cache.primary == null) {
                reason = true;
            }
            Collection entries = (Collection) cache.entries.values();
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();
                Uri uri = null;
                // With the unset position no next Uri is asked for, so every entry reloads with
                // the current id instead of seeking.
                if (position != -9223372036854775807L) {
                    uri = entry.source.nextUri();
                }
                if (uri == null) {
                    entry.reload(currentId, reason);
                } else {
                    CacheEntry.seek(entry, uri, position, currentId);
                }
            }
        }
    }

    /**
     * For each group, takes the group's URI for the edge id and uses the target's override for
     * that variant if one exists, otherwise a rebuilt URI. The result goes to uriCallback and the
     * group's URI to keyCallback. A group with no URI for the edge id throws at the getClass
     * check.
     */
    public static void resolveAndNotify(LinkEdge edge, List variants, TaskBuilder uriCallback, TaskBuilder keyCallback) {
        LinkTarget target = edge.target;
        UriMap cachedParams = target.overrides;
        Iterator iter = variants.iterator();

        while(true) {
            if (!iter.hasNext()) {
                return;
            }
            UriGroup group = (UriGroup)iter.next();
            String selectorId = edge.id;
            Uri templateUri = (Uri)group.uris.get(selectorId);
            String variantId = group.info.id;
            templateUri.getClass();
            Uri builtUri;
            if (cachedParams.containsKey(variantId)) {
                builtUri = (Uri)cachedParams.get(variantId);
                builtUri.getClass();
            } else {
                Uri.Builder builderWithClusterSet = buildUri(templateUri, target);
                builtUri = builderWithClusterSet.build();
            }

            if (builtUri != null) {
                uriCallback.add(builtUri);
                keyCallback.add(templateUri);
            }
        }
    }

    /**
     * The target's authority replaces the template's when set. Query parameters are merged in a
     * TreeMap so target values win on clashes and all parameters come out sorted by name. For
     * example, template ?b=1&a=2 with target {b:3} gives ?a=2&b=3.
     */
    public static Uri.Builder buildUri(Uri template, LinkTarget target) {
        Uri.Builder builder = template.buildUpon().clearQuery();

        String authority = target.authority;
        if (authority != null) {
            builder.authority(authority);
        }

        Set existingKeys = template.getQueryParameterNames();
        TreeMap merged = new TreeMap();

        for (Object key : existingKeys) {
            // getQueryParameter returns only the first value, so a name repeated in the template
            // keeps a single value.
            String value = template.getQueryParameter((String) key);
            value.getClass();
            merged.put(key, value);
        }

        Map targetParams = target.params;
        merged.putAll(targetParams);

        for (Map.Entry entry : (Set<Map.Entry>)merged.entrySet()) {
            builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
        }

        return builder;
    }
}
