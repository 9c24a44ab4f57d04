package unnamed;

import android.view.View;
import android.widget.SearchView;

public final class SearchViewHolder extends BaseViewHolder {
  public SearchView searchView;

  public SearchViewHolder(View itemView) {
    super(itemView);
  }
}
