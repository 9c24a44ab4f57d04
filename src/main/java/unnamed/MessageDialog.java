/*
 * Builds an alert-style dialog whose content is held in a DialogController. The constructor
 * resolves the theme and creates the controller. onCreate then inflates the controller's layout
 * once, fills the title, message or list, custom view and up to three buttons from its fields, and
 * hides every panel left empty. Controller fields must therefore be set before the dialog is
 * created; setTitle alone also updates a title view that already exists. Key events go to the
 * scroll view first, and default dialog handling runs only if the scroll view does not consume
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public final class MessageDialog extends BaseDialog implements DialogInterface {
    public final DialogController controller;

    public MessageDialog(ContextThemeWrapper context, final int theme) {
        // The theme is resolved before the superclass is constructed, so the base dialog and
        // getContext() already use it.
        super(context, resolveDialogTheme(context, theme));
        this.controller = new DialogController(getContext(), this, getWindow());
    }

    /**
     * Resource ids carry their package in the top byte, so 0x7f0e0001 gives 0x7f = 127 and is
     * returned unchanged, while 0 gives 0 and falls back to the context's alertDialogTheme.
     */
    public static int resolveDialogTheme(Context context, int themeId) {
        if (((themeId >>> 24) & 255) >= 1) {
            return themeId;
        }
        final TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, out, true);
        return out.resourceId;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogController dialogController = this.controller;
        int i = dialogController.layoutResId;
        // The layout must be set before any findViewById call below, since every panel is looked
        // up in it.
        dialogController.dialog.setContentView(i);
        Context context = dialogController.context;
        Window window = dialogController.window;
        View findViewById = window.findViewById(R.id.parentPanel);
        View findViewById2 = findViewById.findViewById(R.id.topPanel);
        View findViewById3 = findViewById.findViewById(R.id.contentPanel);
        View findViewById4 = findViewById.findViewById(R.id.buttonPanel);
        ViewGroup viewGroup = (ViewGroup) findViewById.findViewById(R.id.customPanel);
        View view = dialogController.customView;
        View view2 = null;
        boolean z = view != null;
        // Keep the soft keyboard away unless the custom view can take text input.
        if (!z || !DialogController.canTextInput(view)) {
            window.setFlags(131072, 131072);
        }
        if (z) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // The custom view fills its frame in both directions, because -1 is MATCH_PARENT.
            frameLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (dialogController.removePadding) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // When a list is also shown, a weight of 0 keeps the custom panel from taking spare
            // height that the list needs.
            if (dialogController.listView != null) {
                ((WeightedLayoutParams) viewGroup.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // 8 is View.GONE, used for every hidden view in this method.
            viewGroup.setVisibility(8);
        }
        // Panels found inside the custom panel and those at the top level are paired by
        // resolveHost, which yields the host used for each section.
        View findViewById5 = viewGroup.findViewById(R.id.topPanel);
        View findViewById6 = viewGroup.findViewById(R.id.contentPanel);
        View findViewById7 = viewGroup.findViewById(R.id.buttonPanel);
        ViewGroup topPanel = DialogController.resolveHost(findViewById5, findViewById2);
        ViewGroup contentPanel = DialogController.resolveHost(findViewById6, findViewById3);
        ViewGroup buttonPanel = DialogController.resolveHost(findViewById7, findViewById4);
        dialogController.scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        // Key scrolling is driven from onKeyDown and onKeyUp through executeKeyEvent rather than
        // by focus.
        dialogController.scrollView.setFocusable(false);
        dialogController.scrollView.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        dialogController.messageView = messageView;
        if (messageView != null) {
            CharSequence charSequence = dialogController.message;
            if (charSequence != null) {
                messageView.setText(charSequence);
            } else {
                // With no message, the message view is hidden and removed; a list then takes the
                // scroll view's place at the same index, and with neither the whole content panel
                // is hidden.
                messageView.setVisibility(8);
                dialogController.scrollView.removeView(dialogController.messageView);
                if (dialogController.listView != null) {
                    ViewGroup viewGroup2 = (ViewGroup) dialogController.scrollView.getParent();
                    int indexOfChild = viewGroup2.indexOfChild(dialogController.scrollView);
                    viewGroup2.removeViewAt(indexOfChild);
                    viewGroup2.addView(dialogController.listView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // Bit flags of the visible buttons: 1 positive, 2 negative, 4 neutral.
        int buttonFlags;
        // All three buttons share the controller's one click listener. A button with empty text is
        // hidden; for example, positive "OK" plus neutral "Later" gives flags 1 | 4 = 5.
        Button positiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
        dialogController.positiveButton = positiveButton;
        ActionClickListener actionClickListener = dialogController.buttonListener;
        positiveButton.setOnClickListener(actionClickListener);
        if (TextUtils.isEmpty(dialogController.positiveText)) {
            dialogController.positiveButton.setVisibility(8);
            buttonFlags = 0;
        } else {
            dialogController.positiveButton.setText(dialogController.positiveText);
            dialogController.positiveButton.setVisibility(0);
            buttonFlags = 1;
        }
        dialogController.negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        dialogController.negativeButton.setOnClickListener(actionClickListener);
        if (TextUtils.isEmpty(dialogController.negativeText)) {
            dialogController.negativeButton.setVisibility(8);
        } else {
            dialogController.negativeButton.setText(dialogController.negativeText);
            dialogController.negativeButton.setVisibility(0);
            buttonFlags |= 2;
        }
        dialogController.neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        dialogController.neutralButton.setOnClickListener(actionClickListener);
        if (TextUtils.isEmpty(dialogController.neutralText)) {
            dialogController.neutralButton.setVisibility(8);
        } else {
            dialogController.neutralButton.setText(dialogController.neutralText);
            dialogController.neutralButton.setVisibility(0);
            buttonFlags |= 4;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        // Centering applies only when the theme sets alertDialogCenterButtons and exactly one
        // button is visible; gravity 1 is CENTER_HORIZONTAL, and flags of 5 match no branch, so
        // nothing is centered.
        if (typedValue.data != 0) {
            if (buttonFlags == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogController.positiveButton.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                dialogController.positiveButton.setLayoutParams(layoutParams);
            } else if (buttonFlags == 2) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) dialogController.negativeButton.getLayoutParams();
                layoutParams2.gravity = 1;
                layoutParams2.weight = 0.5f;
                dialogController.negativeButton.setLayoutParams(layoutParams2);
            } else if (buttonFlags == 4) {
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) dialogController.neutralButton.getLayoutParams();
                layoutParams3.gravity = 1;
                layoutParams3.weight = 0.5f;
                dialogController.neutralButton.setLayoutParams(layoutParams3);
            }
        }
        if (buttonFlags == 0) {
            buttonPanel.setVisibility(8);
        }
        View view3 = dialogController.customContent;
        // Custom title content replaces the title template at index 0, full width and wrap height
        // (-2).
        if (view3 != null) {
            topPanel.addView(view3, 0, new ViewGroup.LayoutParams(-1, -2));
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            dialogController.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // The title shows only when it is non-empty and showTitle is set; otherwise the
            // template, the icon and the whole top panel are hidden.
            if (TextUtils.isEmpty(dialogController.title) || !dialogController.showTitle) {
                window.findViewById(R.id.title_template).setVisibility(8);
                dialogController.iconView.setVisibility(8);
                topPanel.setVisibility(8);
            } else {
                TextView textView = (TextView) window.findViewById(R.id.alertTitle);
                dialogController.titleView = textView;
                textView.setText(dialogController.title);
                Drawable drawable = dialogController.icon;
                if (drawable != null) {
                    dialogController.iconView.setImageDrawable(drawable);
                } else {
                    // Without an icon, the title takes over the icon's padding so its position
                    // stays the same once the icon is hidden.
                    dialogController.titleView.setPadding(dialogController.iconView.getPaddingLeft(), dialogController.iconView.getPaddingTop(), dialogController.iconView.getPaddingRight(), dialogController.iconView.getPaddingBottom());
                    dialogController.iconView.setVisibility(8);
                }
            }
        }
        // z4, z5 and z6 record whether the custom, top and button panels ended up visible; the
        // spacing and padding choices below depend on them.
        boolean z4 = viewGroup.getVisibility() != 8;
        boolean z5 = topPanel != null && topPanel.getVisibility() != 8;
        boolean z6 = buttonPanel.getVisibility() != 8;
        // view2 can still hold this no-buttons spacer when there is neither a message nor a list,
        // in which case the later divider check simply shows it again.
        if (!z6 && (view2 = contentPanel.findViewById(R.id.textSpacerNoButtons)) != null) {
            view2.setVisibility(0);
        }
        if (z5) {
            NestedScrollView nestedScrollView2 = dialogController.scrollView;
            if (nestedScrollView2 != null) {
                nestedScrollView2.setClipToPadding(true);
            }
            // The divider under the title appears only when a message or a list follows it.
            if (dialogController.message != null || dialogController.listView != null) {
                view2 = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (view2 != null) {
                view2.setVisibility(0);
            }
        } else {
            View findViewById12 = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (findViewById12 != null) {
                findViewById12.setVisibility(0);
            }
        }
        AlertController$RecycleListView alertController$RecycleListView = dialogController.listView;
        // When the title or the button panel is missing, the matching top or bottom padding is
        // replaced by values stored on the list view; when both are shown, the padding is left
        // alone.
        if (alertController$RecycleListView != null && (!z6 || !z5)) {
            alertController$RecycleListView.setPadding(alertController$RecycleListView.getPaddingLeft(), z5 ? alertController$RecycleListView.getPaddingTop() : alertController$RecycleListView.a, alertController$RecycleListView.getPaddingRight(), z6 ? alertController$RecycleListView.getPaddingBottom() : alertController$RecycleListView.b);
        }
        if (!z4) {
            ViewGroup viewGroup3 = dialogController.listView;
            if (viewGroup3 == null) {
                viewGroup3 = dialogController.scrollView;
            }
            if (viewGroup3 != null) {
                // Scroll indicators are set only when there is no custom panel. Bit 1 marks the
                // top (title shown) and bit 2 the bottom (buttons shown), so a title plus buttons
                // gives 3, applied under mask 3.
                int i2 = (z6 ? 2 : 0) | (z5 ? 1 : 0);
                View findViewById13 = window.findViewById(R.id.scrollIndicatorUp);
                View findViewById14 = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = ViewPropertyCache.tags;
                ScrollIndicatorHelper.setScrollIndicators(viewGroup3, i2, 3);
                // The layout's own indicator views are removed from the content panel once the
                // helper has been applied.
                if (findViewById13 != null) {
                    contentPanel.removeView(findViewById13);
                }
                if (findViewById14 != null) {
                    contentPanel.removeView(findViewById14);
                }
            }
        }
        AlertController$RecycleListView alertController$RecycleListView2 = dialogController.listView;
        if (alertController$RecycleListView2 != null) {
            // The adapter is set last, and a checkedItem above -1 is both checked and scrolled to;
            // -1 means no preselection.
            ListAdapter listAdapter = dialogController.adapter;
            if (listAdapter != null) {
                alertController$RecycleListView2.setAdapter(listAdapter);
                int i3 = dialogController.checkedItem;
                if (i3 > -1) {
                    alertController$RecycleListView2.setItemChecked(i3, true);
                    alertController$RecycleListView2.setSelection(i3);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        // Returns true when the scroll view consumed the key, so the dialog's default key handling
        // is skipped.
        if (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        // Mirrors onKeyDown, so press and release reach the same handler.
        if (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) {
            return super.onKeyUp(i, keyEvent);
        }
        return true;
    }

    @Override // android.app.Dialog
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        DialogController dialogController = this.controller;
        // Storing the title lets onCreate use it when the dialog is created later; an existing
        // title view and the window title are updated at once.
        dialogController.title = charSequence;
        TextView view = dialogController.titleView;
        if (view != null) {
            view.setText(charSequence);
        }
        dialogController.window.setTitle(charSequence);
    }
}
