/*
 * Implements an action mode shown in the owner's ActionBarContextView. Title, subtitle and
 * custom-view calls forward to that view, and the menu sends its events back here through its
 * callback field. The mode is live only while the owner's activeActionMode is this object. After
 * finish clears that and the callback, invalidate returns early and menu events are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ToolbarHelper implements ActionModeCallback {
  public final Context context;
  public AdRequestParams callback;

  public final Message2 menu;
  public final ActionBarOwner owner;

  public WeakReference customViewRef;

  public ToolbarActionMode(ActionBarOwner owner, Context context, AdRequestParams callback) {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
    Message2 menu2 = new Message2(context);
    menu2.menuType = 1;
    this.menu = menu2;
    menu2.callback = this;
  }

  @Override
  public void finish() {
    ActionBarOwner owner = this.owner;
    // Makes finish do nothing for a mode that was replaced or has already finished.
    if (owner.activeActionMode != this) {
      return;
    }
    // While the owner defers, this mode and its callback are parked on the owner instead of being
    // notified now.
    if (owner.deferred) {
      owner.pendingMode = this;
      owner.pendingCallback = this.callback;
    } else {
      this.callback.onActionModeFinished(this);
    }
    // Cleared before the view updates so that later menu events from this mode find no callback.
    this.callback = null;
    owner.updateVisibility(false);
    ActionBarContextView actionBarContextView = owner.contextView;
    if (actionBarContextView.H == null) {
      actionBarContextView.e();
    }
    owner.overlayLayout.setHideOnContentScrollEnabled(owner.hideOnScroll);
    owner.activeActionMode = null;
  }

  @Override
  public View getCustomView() {
    WeakReference weakReference = this.customViewRef;
    if (weakReference != null) {
      return (View) weakReference.get();
    }
    return null;
  }

  @Override
  public Message2 getMenu() {
    return this.menu;
  }

  @Override
  public MenuInflater getMenuInflater() {
    return new ModeMenuInflater(this.context);
  }

  @Override
  public CharSequence getSubtitle() {
    return this.owner.contextView.getSubtitle();
  }

  @Override
  public CharSequence getTitle() {
    return this.owner.contextView.getTitle();
  }

  @Override
  public void invalidate() {
    if (this.owner.activeActionMode != this) {
      return;
    }
    Message2 menu2 = this.menu;
    // Item-change dispatch pauses while the callback prepares the menu, and the finally resumes it
    // even if onPrepare throws.
    menu2.stopDispatchingItemsChanged();
    try {
      this.callback.onPrepare(this, menu2);
    } finally {
      menu2.startDispatchingItemsChanged();
    }
  }

  @Override
  public boolean isTitleOptional() {
    return this.owner.contextView.P;
  }

  @Override // unnamed.ActionModeCallback
  public void onMenuModeChange(Message2 menu2) {
    if (this.callback != null) {
      invalidate();
      ActionMenuController presenter = this.owner.contextView.d;
      if (presenter != null) {
        presenter.dismissPopups();
      }
    }
  }

  @Override // unnamed.ActionModeCallback
  public boolean onMenuItemSelected(Message2 menu2, MenuItem menuItem) {
    AdRequestParams adRequestParams = this.callback;
    if (adRequestParams != null) {
      // The click goes to the callback's delegate, which must be an ActionItemListener or the cast
      // fails.
      return ((ActionItemListener) adRequestParams.delegate).onActionItemClicked(this, menuItem);
    }
    return false;
  }

  @Override
  public void setCustomView(View view) {
    this.owner.contextView.setCustomView(view);
    // Held weakly, so getCustomView returns null once the view has been collected.
    this.customViewRef = new WeakReference(view);
  }

  @Override
  public void setSubtitle(CharSequence charSequence) {
    this.owner.contextView.setSubtitle(charSequence);
  }

  @Override
  public void setSubtitleRes(int i) {
    // The string resolves through the owner's context, not this mode's context.
    setSubtitle(this.owner.context.getResources().getString(i));
  }

  @Override
  public void setTitle(CharSequence charSequence) {
    this.owner.contextView.setTitle(charSequence);
  }

  @Override
  public void setTitleOptional(boolean z) {
    this.titleOptional = z;
    this.owner.contextView.setTitleOptional(z);
  }

  @Override
  public void setTitleRes(int i) {
    setTitle(this.owner.context.getResources().getString(i));
  }
}
