/*
 * Wraps a platform View.AccessibilityDelegate and forwards most accessibility callbacks to it
 * unchanged. performAccessibilityAction is the exception: it adds its own handling in front of and
 * behind the wrapped delegate. It first looks for a matching action stored in the view's tag, then
 * asks the wrapped delegate, and finally tries a clickable span lookup for the dedicated
 * clickable-span action id. Each instance builds its bridge with a reference back to itself in the
 * constructor.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * One platform delegate shared by every instance built with the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    /**
     * Created in the constructor with a reference to this wrapper, so it always points back at the
     * instance that owns it.
     */
    public final AccessibilityDelegateBridge bridge;


    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent e) {
        return this.delegate.dispatchPopulateAccessibilityEvent(view, e);
    }

    /**
     * Returns null when the wrapped delegate offers no provider; otherwise the platform provider
     * is wrapped in a ConfigHolder together with the value 2.
     */
    public ConfigHolder getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider accessibilityNodeProvider = this.delegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            return new ConfigHolder(accessibilityNodeProvider, 2);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent ev) {
        this.delegate.onInitializeAccessibilityEvent(view, ev);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityHelper in) {
        // The platform node info is taken from the helper's info field, so the wrapped delegate
        // fills that same object.
        this.delegate.onInitializeAccessibilityNodeInfo(view, in.info);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(viewGroup, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The tag may be absent, and an empty list lets the loop below run zero times instead of
        // needing a null check.
        List<ActionEntry> actionList = (List<ActionEntry>) host.getTag(R.id.tag_accessibility_actions);
        if (actionList == null) {
            actionList = Collections.emptyList();
        }
        boolean handled = false;
        for (int i = 0; i < actionList.size(); i++) {
            ActionEntry curAction = actionList.get(i);
            // Only the first entry whose id equals the action is used, and the break ends the scan
            // even when its command is null. In that case handled stays false and the action falls
            // through to the wrapped delegate.
            if (curAction.getId() == action) {
                Class<?> argumentClass = curAction.argumentClass;
                ViewCommand command = curAction.command;
                if (command != null) {
                    if (argumentClass != null) {
                        try {
                            Object argument = argumentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                            if (argument == null) {
                                throw new NullPointerException();
                            }
                            // The argument type is not available here, so the cast always fails and is only logged.
                            throw new ClassCastException();
                        } catch (Exception e) {
                            String clazzName = argumentClass.getName();
                            StringBuilder sb = new StringBuilder("Failed to execute command with argument class ViewCommandArgument: ");
                            sb.append(clazzName);
                            Log.e("A11yActionCompat", sb.toString(), e);
                        }
                    }
                    // The command runs whether or not building the argument failed, and its
                    // boolean becomes the result.
                    handled = command.perform(host);
                }
                break;
            }
        }
        // The wrapped delegate is consulted only when no tagged command reported success.
        if (!handled) handled = this.delegate.performAccessibilityAction(host, action, args);
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            // A missing span id key gives -1, which finds nothing unless a span was stored under
            // -1.
            int idSpan = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            // Spans are held weakly, so a span that has been collected yields null and the action
            // stays unhandled.
            SparseArray<WeakReference<ClickableSpan>> array = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
            if (array != null) {
                WeakReference<ClickableSpan> wr = array.get(idSpan);
                if (wr != null) {
                    ClickableSpan clickableSpan = wr.get();
                    if (clickableSpan != null) {
                        ClickableSpan[] span = null;
                        // A span is clicked only if it still appears among the ClickableSpans of
                        // the view's current accessibility text. For example, if the text was
                        // replaced after the span was registered, equals fails for every element
                        // and handled stays false.
                        CharSequence charSequence = host.createAccessibilityNodeInfo().getText();
                        if (charSequence instanceof Spanned) {
                            span = ((Spanned) charSequence).getSpans(0, charSequence.length(), ClickableSpan.class);
                        }
                        if (span != null) {
                            int length = 0;
                            while (true) {
                                if (length < span.length) {
                                    if (clickableSpan.equals(span[length])) {
                                        clickableSpan.onClick(host);
                                        handled = true;
                                        break;
                                    }
                                    length++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return handled;
    }

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
