/*
 * Caches the row's three views once. bind fills them from a PhoneCodeItem each time the row is
 * reused and installs a new click listener carrying that item, so a recycled row always picks the
 * country it now shows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;

/**
 * A row of the phone code list: flag, country name and dial code; a tap picks the country.
 */
public final class PhoneCodeHolder extends RecyclerView.ViewHolder {
    public final PhoneCodesAdapter adapter;
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView codeView;

    public PhoneCodeHolder(PhoneCodesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.flagView = itemView.findViewById(R.id.phone_code_flag);
        this.nameView = itemView.findViewById(R.id.phone_code_country);
        this.codeView = itemView.findViewById(R.id.phone_code_dial);
    }

    public final void bind(PhoneCodeItem item) {
        this.nameView.setText(item.countryName);
        // dialCode is kept without a plus and shown with one, so "44" displays as "+44".
        this.codeView.setText("+" + item.dialCode);
        // If the flag load throws, the error is dropped and the row still gets its text and click
        // listener.
        try {
            Glide.with(this.itemView.getContext()).load(item.flagUrl).placeholder(R.drawable.no_image).into(this.flagView);
        } catch (Exception e) {
        }
        this.itemView.setOnClickListener(new ClickListener2(20, this, item));
    }
}
