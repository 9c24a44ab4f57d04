/*
 * Accessibility delegate for a TextInputLayout that fills the edit field's node with text, hint,
 * label, traversal order, max length and error. d first runs the default initialisation, then
 * merges the layout's hint, helper text, placeholder, counter and error into the node, with a
 * separate path below API 26. Both d and e finish by passing the node or the event to the object
 * from layout.c.b().
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends d2 {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void d(View view, AccessibilityHelper node) {
        String tempHint;
        AccessibilityNodeInfo info = node.nodeInfo;
        // The default node setup runs first, so the values set below override it.
        this.a.onInitializeAccessibilityNodeInfo(view, info);
        TextInputLayout layout = this.textInputLayout;
        EditText editText = layout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence helperText = layout.getHelperText();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxEmojis = layout.getCounterMaxLength();
        CharSequence counterOverflowDesc = layout.getCounterOverflowDescription();
        boolean isTextEmpty = TextUtils.isEmpty(inputText);
        boolean isEmpty = TextUtils.isEmpty(hint);
        boolean isHintExpanded = layout.S0;
        // An error is reported if either the error text or the counter overflow description is
        // non-empty.
        boolean showError = (TextUtils.isEmpty(error) && TextUtils.isEmpty(counterOverflowDesc)) ? false : true;
        String descriptionText = "";
        if (!isEmpty) {
            tempHint = hint.toString();
        } else {
            tempHint = descriptionText;
        }
        TextHelperState textHelperState = layout.H;
        // Helper text joins the hint as "Hint, Helper" only when it is set and the helper state
        // shows displayedState 2 with a non-null view and non-empty content. With no hint, the
        // helper text stands alone.
        if (!TextUtils.isEmpty(helperText) && textHelperState.displayedState == 2 && textHelperState.helperView != null && !TextUtils.isEmpty(textHelperState.helperContent)) {
            boolean helperTextHasSeparateOverflow2 = TextUtils.isEmpty(tempHint);
            if (helperTextHasSeparateOverflow2) {
                tempHint = helperText.toString();
            } else {
                tempHint = tempHint + ", " + helperText;
            }
        }
        LabelHolder labelHolder = layout.b;
        View labelView = labelHolder.labelView;
        // A visible label (0 is View.VISIBLE) becomes the node's label and is traversed before it.
        // Otherwise traversal follows the fallback view.
        if (labelView.getVisibility() == 0) {
            info.setLabelFor(labelView);
            info.setTraversalAfter(labelView);
        } else {
            info.setTraversalAfter(labelHolder.fallbackView);
        }
        // Text priority: typed input first. Next comes the hint, with the placeholder appended as
        // "Hint, Placeholder" while layout.S0 is false. Last comes the placeholder alone.
        if (!isTextEmpty) {
            node.setText(inputText);
        } else if (!TextUtils.isEmpty(tempHint)) {
            node.setText(tempHint);
            if (!isHintExpanded && placeholderText != null) {
                node.setText(tempHint + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            node.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(tempHint)) {
            // From API 26 the hint goes into the node's hint field. Earlier versions fold it into
            // the text, so input "abc" with hint "Name" gives "abc, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                node.setHintText(tempHint);
            } else {
                if (!isTextEmpty) {
                    descriptionText = inputText + ", ";
                }
                descriptionText += tempHint;
                node.setText(descriptionText);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                info.setShowingHintText(isTextEmpty);
            } else {
                node.setBooleanProperty(4, isTextEmpty);
            }
        }
        // Max length is exposed only when the text length equals the counter maximum, and -1 is
        // set otherwise. Example: a max of 10 with 10 characters reports 10, but with 9 characters
        // it reports -1.
        int actualLength = inputText != null ? inputText.length() : -1;
        if (actualLength == maxEmojis) {
            maxEmojis = actualLength;
        } else {
            maxEmojis = -1;
        }
        info.setMaxTextLength(maxEmojis);
        if (showError) {
            if (!TextUtils.isEmpty(error)) {
                // The error text takes precedence over the counter overflow description when both
                // are present.
                counterOverflowDesc = error;
            }
            info.setError(counterOverflowDesc);
        }
        layout.c.b().m(node);
    }

    @Override
    public final void e(View host, AccessibilityEvent event) {
        // Default event handling runs before the event is passed to the same object that d uses.
        super.e(host, event);
        this.textInputLayout.c.b().n(event);
    }
}
