/*
 * ViewHolderBase subclass that adds nothing beyond passing its view up.
 */
package unnamed;

import android.view.View;

public final class PlainViewHolder extends ViewHolderBase {
    public PlainViewHolder(View view) {
        super(view);
    }
}
