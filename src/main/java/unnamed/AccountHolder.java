package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The account row of the settings list (itemType -2): the signed-in profile or a login prompt. */
public final class AccountHolder extends RecyclerView.ViewHolder {
    public View loginPrompt;
    public TextView loginText;
    public ImageView avatar;
    public LinearLayout profileLayout;
    public LinearLayout accountLayout;
    public TextView actionButton;
    public TextView nameText;

    public AccountHolder(View view) {
        super(view);
    }
}
