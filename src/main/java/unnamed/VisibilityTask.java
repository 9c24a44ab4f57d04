/*
 * Runnable that sets thumbnail visibility on a news view holder. holder.view must be a
 * NewsViewHolder, and for kinds other than 0 holder.target must be a News. Because it changes
 * views, it must run on the main thread.
 */
package unnamed;

import android.view.View;
import com.example.hmo.bns.models.News;

public final class VisibilityTask implements Runnable {
    public final int kind;
    public final ImageLoadCallback holder;

    public VisibilityTask(ImageLoadCallback holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ImageLoadCallback holder = this.holder;
        switch (kind) {
            case 0:
                // Kind 0 hides both the thumbnail and the link container.
                NewsViewHolder holder1 = (NewsViewHolder) holder.view;
                holder1.thumbnailImage.setVisibility(View.GONE);
                holder1.linkContainer.setVisibility(View.GONE);
                return;
            default:{
                boolean isEmpty = ((News) holder.target).getContent().getPhoto().isEmpty();
                NewsViewHolder holder2 = (NewsViewHolder) holder.view;
                // The thumbnail is shown when the photo string is empty and hidden when it has
                // content.
                if (isEmpty) {
                    holder2.thumbnailImage.setVisibility(View.VISIBLE);
                } else {
                    holder2.thumbnailImage.setVisibility(View.GONE);
                }
                return;
            }
        }

    }
}
