/*
 * Keeps a static empty instance and a lazily created shared PARSER, using double-checked locking.
 * The volatile field is first read without a lock, then rechecked while holding the class lock
 * before InstanceFactory.createEmpty runs. Concurrent first calls to getInstance therefore share
 * one created instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstance {
    public static final LazyInstance EMPTY_INSTANCE;
    public static volatile LazyInstance PARSER;

    static {
        LazyInstance instance = new LazyInstance();
        Map map = Collections.EMPTY_MAP;
        EMPTY_INSTANCE = instance;
    }

    public static LazyInstance getInstance() {
        LazyInstance instance = PARSER;
        if (instance != null) {
            return instance;
        }
        synchronized (LazyInstance.class) {
            LazyInstance existing = PARSER;
            if (existing != null) {
                return existing;
            }
            // Reading the field initializes its class before the instance is created.
            int flag = ProtoRuntime.FLAG;
            LazyInstance created = InstanceFactory.createEmpty();
            PARSER = created;
            return created;
        }
    }
}
