package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ViewHolderWithText extends BaseViewHolder {
   public TextView labelView;
   public View contentView;

   public ViewHolderWithText(View parent) {
      super(parent);
   }
}
