/*
 * Recycler view holder whose label and content views are left null by the constructor for the
 * caller to assign.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class ViewHolderWithText extends RecyclerView.ViewHolder {
   public TextView labelView;
   public View contentView;

   public ViewHolderWithText(View parent) {
      super(parent);
   }
}
