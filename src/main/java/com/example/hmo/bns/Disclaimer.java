/*
 * Shows three disclaimer paragraphs, each a bold lead-in followed by plain text, and offers a
 * close control.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import unnamed.ActionClickListener;
import unnamed.ThemedActivity;

public class Disclaimer extends ThemedActivity {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public Intent launchIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        firstText = findViewById(R.id.activity_disclaimer_text_first);
        secondText = findViewById(R.id.activity_disclaimer_text_second);
        thirdText = findViewById(R.id.activity_disclaimer_text_third);

        // The close view uses the shared ActionClickListener with action code 4 rather than a
        // handler defined in this class.
        findViewById(R.id.activity_disclaimer_close)
                .setOnClickListener(new ActionClickListener(this, 4));

        // The string resources are concatenated into HTML, so any markup inside them is rendered
        // and not shown as text.
        firstText.setText(Html.fromHtml("<b>" + getResources().getString(R.string.title) + "</b> "
                + getResources().getString(R.string.disclaimer_text_first)));
        secondText.setText(Html.fromHtml("<b>" + getResources().getString(R.string.title) + "</b> "
                + getResources().getString(R.string.disclaimer_text_second)));
        thirdText.setText(Html.fromHtml("<b>" + getResources().getString(R.string.disclaimer_text_third_1) + "</b> "
                + getResources().getString(R.string.disclaimer_text_third_2)));
    }
}
