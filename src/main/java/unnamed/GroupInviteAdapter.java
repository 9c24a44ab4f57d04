/*
 * Adapts a list of requests to RecyclerView rows in one of two modes fixed by the kind passed at
 * construction. Kind 0 binds GroupJoinRequest items into group rows, and any other kind binds
 * InviteRequest items into invite rows. onCreateViewHolder, onBindViewHolder and getItemCount all
 * branch on the same kind, so each holder cast in binding matches the holder type created for it.
 * The requests list starts empty and its raw elements are cast by kind, so it must hold only the
 * type that matches the kind. Each bound row attaches click listeners carrying its holder and
 * request.
 */
package unnamed;

import unnamed.ClickListener2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.model.InviteRequest;

import java.util.ArrayList;

public final class GroupInviteAdapter extends RecyclerView.Adapter {

  /**
   * Set by the constructor from the current user's getPrivatekey result; it can be null for kind 1
   * and empty for other kinds.
   */
  public final String currentUserName;
  public final ThemedActivity activity;
  public final ArrayList requests;
  public final int kind;

  public GroupInviteAdapter(int kind, ThemedActivity groupEmpty) {
    this.kind = kind;
    this.requests = new ArrayList<>();
    this.activity = groupEmpty;
    // The constructor splits on kind 1, unlike the other methods, which split on kind 0. Kind 1
    // swallows any exception from loading the user. Every other kind, including 0, lets it
    // propagate and uses an empty string when no user is found.
    switch (kind) {
      case 1 -> {
        // A failed lookup leaves the name unset.
        String name = null;
        try {
          User user2 = User.loadCurrentUser(groupEmpty);
          if (user2 != null) {
            name = user2.getPrivatekey();
          }
        } catch (Exception e) {
        }
        this.currentUserName = name;
      }
      default -> {
        User user2 = User.loadCurrentUser(groupEmpty);
        this.currentUserName = user2 != null ? user2.getPrivatekey() : "";
      }
    }
  }

  @Override
  public final int getItemCount() {
    // Both branches return the list size; the switch only mirrors the kind split used by the other
    // methods.
    switch (kind) {
      case 0 -> {
        return requests.size();
      }
      default -> {
        return requests.size();
      }
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (kind) {
      case 0 -> {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        GroupJoinRequest joinRequest = (GroupJoinRequest) this.requests.get(position);
        Context context = groupViewHolder.context;
        Button actionBtn2 = groupViewHolder.actionButton;
        Group group1 = joinRequest.getGroup();
        // Visibility is set on every bind because holders are recycled, so no earlier row's state
        // may carry over.
        ViewUtils.hide(groupViewHolder.secondaryView);
        // A sent request swaps the join button for the action button, labelled message once
        // accepted and decline otherwise. An unsent request shows only the join button.
        if (joinRequest.isSent()) {
          if (joinRequest.isAccepted()) {
            ViewUtils.hide(groupViewHolder.joinButton);
            actionBtn2.setText(R.string.message);
            ViewUtils.show(actionBtn2);
          } else {
            ViewUtils.hide(groupViewHolder.joinButton);
            actionBtn2.setText(R.string.decline_request);
            ViewUtils.show(actionBtn2);
          }
        } else {
          ViewUtils.hide(actionBtn2);
          ViewUtils.show(groupViewHolder.joinButton);
        }
        groupViewHolder.titleView.setText(group1.getTitle());
        groupViewHolder.statusView.setText(
            group1.getGroupStatus().getDisplayName(context) + " - ");
        groupViewHolder.membersView.setText(
            AppUtils2.formatCount(context, group1.getMembersNumber()));
        // Exceptions raised while starting the Glide load are ignored so the rest of the row still
        // binds; the channel icon is the placeholder.
        try {
          ((RequestBuilder) ((RequestBuilder) Glide.with(context)
              .load(group1.getPhoto()).circleCrop()).placeholder(R.drawable.ic_channel_24))
              .into(groupViewHolder.photoView);
        } catch (Exception e) {
        }
        // The action button gets a ClickListener2 tagged 8, and the join button gets a
        // FollowClickListener with mode 0; both carry this row's holder and request.
        ClickListener2 taggedClickListener = new ClickListener2(8, groupViewHolder,
            joinRequest);
        actionBtn2.setOnClickListener(taggedClickListener);
        groupViewHolder.joinButton.setOnClickListener(new FollowClickListener(groupViewHolder, group1,
            joinRequest, 0));
      }
      default -> {
        InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
        View[] viewArr = new View[2];
        InviteRequest inviteRequest = (InviteRequest) this.requests.get(position);
        View actionBtn5 = inviteViewHolder.acceptButton;
        View actionBtn6 = inviteViewHolder.declineButton;
        viewArr[0] = actionBtn5;
        viewArr[1] = actionBtn6;
        // Accept and decline are shown and the status view is hidden on every bind, resetting
        // whatever a recycled holder last displayed.
        ViewUtils.show(viewArr);
        ViewUtils.hide(inviteViewHolder.statusView);
        TextView textView2 = inviteViewHolder.messageView;
        Context ctx = inviteViewHolder.context;
        Object[] objArr = new Object[2];
        objArr[0] = inviteRequest.getUserSender().getName();
        objArr[1] = inviteRequest.getGroup().getTitle();
        // The resource string is formatted with two arguments, the sender's name first and then
        // the group title.
        textView2.setText(ctx.getString(R.string.user_invites_u_to_join_group, objArr));
        inviteViewHolder.timeView.setText(InterstitialAdManager.formatTimeAgo(
            inviteRequest.getTimeReq(), inviteViewHolder.adapter.activity, Boolean.TRUE));
        // The default profile image serves as both placeholder and error image, so a missing or
        // failed sender photo still shows an avatar.
        try {
          ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ctx).load(inviteRequest.getUserSender().getPhoto())
              .placeholder(R.drawable.ic_profile_default_space_large_164))
              .error(R.drawable.ic_profile_default_space_large_164)).circleCrop())
              .into(inviteViewHolder.avatarView);
        } catch (Exception e) {
        }
        // Both buttons use InviteClickListener and differ only in the last argument: 0 for the
        // accept button, 1 for decline.
        InviteClickListener inviteClickListener = new InviteClickListener(inviteViewHolder,
            inviteRequest, 0);
        actionBtn5.setOnClickListener(inviteClickListener);
        actionBtn6.setOnClickListener(
            new InviteClickListener(inviteViewHolder, inviteRequest, 1));
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The holder type follows the adapter's kind, not viewType, so every row in one adapter uses
    // the same layout.
    switch (kind) {
      case 0 -> {
        View inflate = UrlBuilder.inflate(parent, R.layout.submenu_item, parent, false);
        return new GroupViewHolder(this, inflate);
      }
      default -> {
        return new InviteViewHolder(this,
            AppUtils2.inflateView(parent, R.layout.item_group_invite));
      }
    }
  }
}
