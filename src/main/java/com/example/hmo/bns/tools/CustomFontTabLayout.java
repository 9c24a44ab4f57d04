/*
 * Each tab added through addTab has its title restyled: the tab's view tree is walked, and every
 * text view in it gets a bold sans-serif-medium typeface.
 */
package com.example.hmo.bns.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip of the match screen whose tab titles are drawn in the app's bold sans-serif font.
 */
public class CustomFontTabLayout extends TabLayout {

    public CustomFontTabLayout(Context context) {
        super(context);
    }

    public CustomFontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Runs after super.addTab, on the view the tab holds once it has been added.
        applyFont(tab.view);
    }

    /**
     * Recursion reaches a TextView at any depth in the tab view. Views that are neither text views
     * nor groups are left unchanged.
     */
    private static void applyFont(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}
