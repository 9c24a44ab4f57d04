package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Objects;

public final class DeferredTask implements Runnable {
    // Selects which of the two task variants run() performs.
    public final int kind;
    public final Object host, result, config, listener;
    public final int position;

    public DeferredTask(ArrayList host, Context result, int position, Context config, CompletionListener listener) {
        this.kind = 0;
        this.host = host;
        this.result = result;
        this.position = position;
        this.config = config;
        this.listener = listener;
    }

    public DeferredTask(ComponentHost host, Pair result, SequenceId config, RequestData listener, int position) {
        this.kind = 1;
        this.host = host;
        this.result = result;
        this.config = config;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ArrayList list = (ArrayList) host;
                Context context = (Context) result;
                Context secondContext = (Context) config;
                CompletionListener listener = (CompletionListener) this.listener;

                Objects.toString(list);

                CountryPrefs.load(context);

                if (position > 0) {
                    LocaleUtils2.setPosition(context, position);
                    LocaleUtils2.markUpdated(context);
                    LocaleUtils2.refresh(secondContext);
                    String code = (position > 0 && position < CountryPrefs.codes.length) ? CountryPrefs.codes[position] : null;
                    if (code != null) {
                        FlexAlgorithm.applyCode(context, code);
                    }
                } else if (list.size() >= 2 && CountryPrefs.getEntries(context, LocaleUtils2.getSelection(context)).size() < 2) {
                    CountryPrefs.saveEntries(LocaleUtils2.getSelection(context), context, list);
                }

                listener.onComplete();
                return;
            }
            default: {
                ComponentHost host = (ComponentHost) this.host;
                Pair result = (Pair) this.result;
                SequenceId config = (SequenceId) this.config;
                RequestData listener = (RequestData) this.listener;
                ((DispatchHandler) host.owner.handler).dispatch((Integer) result.first, (SequenceKey) result.second, config, listener, position);
                return;
            }
        }
    }
}
