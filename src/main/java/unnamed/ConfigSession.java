/*
 * Runs requests through one ExecutionEngine under a lock and keeps a NodeState snapshot that is
 * created on first use. Copying builds a session with its own engine copy, an empty cache, a new
 * ConfigFlags holding the same two values, and the same capacity. The copied snapshot gets its own
 * entries list and its own group maps, and each entry value in those maps is cloned one by one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ConfigSession implements Cloneable {
    public final ReentrantLock lock = new ReentrantLock();
    public final ExecutionEngine engine;
    public final ConfigFlags options;
    public final BoundedCache cache;
    public final int capacity;
    public NodeState snapshot;

    /**
     * Holds the lock across load, process and the read of engine.document, so a concurrent call
     * cannot replace the loaded request before its document is returned; load must run before
     * process.
     */
    public final HtmlDocument execute(Request2 request2, String str) {
        ReentrantLock reentrantLock = this.lock;
        try {
            reentrantLock.lock();
            ExecutionEngine executionEngine = this.engine;
            executionEngine.load(request2, str, this);
            executionEngine.process();
            return executionEngine.document;
        } finally {
            reentrantLock.unlock();
        }
    }

    public ConfigSession(ExecutionEngine executionEngine) {
        this.engine = executionEngine;
        this.options = executionEngine.getFlags();
        // Both constructors start with an empty cache built with argument 0; capacity is fixed at
        // 512 here and copied from the source otherwise.
        BoundedCache boundedCache = new BoundedCache(0);
        this.cache = boundedCache;
        this.capacity = 512;
    }

    public ConfigSession(ConfigSession configSession) {
        this.engine = configSession.engine.copy();
        BoundedCache boundedCache = configSession.cache;
        // The getClass call only throws NullPointerException when the source cache is null; the
        // cache contents are not carried over.
        boundedCache.getClass();
        this.cache = new BoundedCache(0);
        ConfigFlags configFlags = configSession.options;
        this.options = new ConfigFlags(configFlags.first, configFlags.second);
        this.capacity = configSession.capacity;
        Object obj = NodeState.MARKER;
        // getSnapshot creates the source's snapshot first if it has none, so copying never sees a
        // null snapshot.
        NodeState snapshot = configSession.getSnapshot();
        NodeState nodeState = snapshot.parent;
        HashMap map = snapshot.groups;
        ArrayList arrayList = snapshot.entries;
        ArrayList arrayList2 = arrayList == null ? null : new ArrayList<>(arrayList);
        NodeState nodeState2 = new NodeState(nodeState, arrayList2 == null ? null : arrayList2);
        if (!map.isEmpty()) {
            // Deep-copies every group so the clone does not share entries with the original.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                HashMap map2 = new HashMap(((Map) entry.getValue()).size());
                for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                    map2.put((String) entry2.getKey(), ((RequestContext3) entry2.getValue()).clone());
                }
                nodeState2.groups.put((String) entry.getKey(), map2);
            }
        }
        this.snapshot = nodeState2;
    }

    public final NodeState getSnapshot() {
        if (this.snapshot == null) {
            this.snapshot = this.engine.createNodeState();
        }
        return this.snapshot;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return new ConfigSession(this);
    }
}
