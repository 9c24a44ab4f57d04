/*
 * Builds a storage handle from a context when invoked: kind 0 returns a data store file named
 * after the logger's name plus .preferences_pb, any other kind opens private SharedPreferences
 * named by source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextLazyFactory extends h82 implements gn1 {
    public final int kind;
    public final Context context;
    public final Object source;

    public ContextLazyFactory(int kind, Context context, Object source) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return UiHelpers.dataStoreFile(this.context, ((LazyLogger) this.source).name.concat(".preferences_pb"));
            default: return this.context.getSharedPreferences((String) this.source, 0);
        }
    }
}
