package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class CommentViewHolder2 extends BaseViewHolder {
    public View itemView;
    public ImageButton actionButton;
    public TextView titleText;
    public TextView subtitleText;
    public CommentViewHolder2(View view)
    {
        super(view);
    }
}
