/*
 * Recycler row holder whose searchView is not set by the constructor and must be assigned before
 * use.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
  public SearchView searchView;

  public SearchViewHolder(View itemView) {
    super(itemView);
  }
}
