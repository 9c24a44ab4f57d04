/*
 * Shows one web page inside the app. onCreate binds the header views, wires the back, share and
 * browser buttons, then loads pageUrl() into the WebView, and finishes at once when that address
 * is empty. The subclasses change only pageUrl(). The WebViewClient shows the progress bar while a
 * page loads, and when it finishes it posts UiTaskRunnable kind 4 to the UI thread.
 */
package com.example.hmo.bns.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hmo.bns.R;

import unnamed.UiTaskRunnable;

/**
 * In-app web page: loads the "url" extra in a WebView under a header with the page title, a
 * share button and a button that opens the page in the browser.
 */
public class WebPageLoader extends AppCompatActivity {
    public WebView webView;
    public TextView titleView;
    public View contentLayout;
    public View headerLayout;
    public ProgressBar progressBar;
    public Animation fadeInAnimation;

    /** The page to show; the FAQ and alert pages give their fixed address instead. */
    public String pageUrl() {
        // A missing extra becomes "", which onCreate treats as nothing to show.
        String url = getIntent().getStringExtra("url");
        return url == null ? "" : url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        this.webView = findViewById(R.id.web_page_view);
        this.titleView = findViewById(R.id.web_page_title);
        this.contentLayout = findViewById(R.id.web_page_content);
        this.headerLayout = findViewById(R.id.web_page_header);
        this.progressBar = findViewById(R.id.web_page_progress);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        findViewById(R.id.web_page_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.web_page_share).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Shares the page shown now, which can differ from the starting address after
            // following links; before the first load getUrl() is null, so the starting address is
            // used.
            intent.putExtra(Intent.EXTRA_TEXT, this.webView.getUrl() == null ? pageUrl() : this.webView.getUrl());
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        });
        findViewById(R.id.web_page_browser).setOnClickListener(v -> {
            try {
                // Opens the starting address, not the current one; any exception, such as no app
                // handling the intent, is swallowed and the button does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl())));
            } catch (Exception ignored) {
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // The client is set before loadUrl, so the first page's start and finish callbacks already
        // drive the progress bar.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Title and fade-in run as UiTaskRunnable kind 4.
                runOnUiThread(new UiTaskRunnable(WebPageLoader.this, 4));
            }
        });
        String url = pageUrl();
        // Views and listeners are already set up here, but with an empty address the activity
        // closes without loading anything.
        if (url.isEmpty()) {
            finish();
            return;
        }
        this.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when no
        // earlier page remains.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
