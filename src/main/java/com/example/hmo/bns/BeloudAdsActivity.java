package com.example.hmo.bns;

import android.os.Bundle;

import unnamed.BottomBarActivity;

/**
 * The page of the partner Beloud, opened from the bottom bar: the partner's name over its
 * presentation, with the bottom bar below. The back arrow closes it.
 */
public class BeloudAdsActivity extends BottomBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beloud_ads);
        findViewById(R.id.beloud_back).setOnClickListener(v -> finish());
    }
}
