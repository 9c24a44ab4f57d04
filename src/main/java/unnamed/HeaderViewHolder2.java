package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * The header of a reply thread (commentSubComsPop) that tells who is writing in the thread
 * (CommentLoader): hidden while nobody writes, else "A is typing", "A and B are typing" or "A and
 * N others are typing" when the header is a text view.
 */
public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {

    public HeaderViewHolder2(View headerView) {
        super(headerView);
    }

    public final void setComments(int total, ArrayList users) {
        if (total <= 0 || users.isEmpty()) {
            this.itemView.setVisibility(View.GONE);
            return;
        }
        this.itemView.setVisibility(View.VISIBLE);
        if (!(this.itemView instanceof TextView)) {
            return;
        }
        Context context = this.itemView.getContext();
        String first = ((User) users.get(0)).getName();
        String text;
        if (total == 1) {
            text = context.getString(R.string.room_typing_one, first);
        } else if (total == 2 && users.size() > 1) {
            text = context.getString(R.string.room_typing_two, first, ((User) users.get(1)).getName());
        } else {
            text = context.getString(R.string.room_typing_many, first, total - 1);
        }
        ((TextView) this.itemView).setText(text);
    }
}
