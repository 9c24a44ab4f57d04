package unnamed;

/**
 * Run by the ad gate once ads may be requested again for a slot of NewsAdapter: the slot's row
 * is bound again (kind 0, first request) or its backup request is retried on the next bind
 * (kind 1), which starts the load.
 */
public final class AdSlotCheck implements Runnable {
    public final NewsAdapter adapter;
    public final int position;
    public final int kind;

    public AdSlotCheck(NewsAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NewsAdapter adapter = this.adapter;
        adapter.loadingAds.remove(position);
        adapter.notifyItemChanged(position);
    }
}
