package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.OkHttpClient;

public final class FollowClickListener implements View.OnClickListener {
   public final int mode;
   public final NewsFeedAdapter host;
   public final User user;
   public final UserProfileHolder presenter;

   public FollowClickListener(NewsFeedAdapter host, User user, UserProfileHolder presenter) {
      this.mode = 0;
      this.host = host;
      this.user = user;
      this.presenter = presenter;
   }

   public FollowClickListener(UserProfileHolder presenter, User user, NewsFeedAdapter host) {
      this.mode = 2;
      this.presenter = presenter;
      this.user = user;
      this.host = host;
   }

   public FollowClickListener(NewsFeedAdapter host, UserProfileHolder profileHolder, User user) {
      this.mode = 1;
      this.host = host;
      this.presenter = profileHolder;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      NewsFeedAdapter host = this.host;
      User user = this.user;
      UserProfileHolder presenter = this.presenter;
      switch(mode) {
      case 0: {
         ImageView verifyButton = presenter.verifyButton;
         boolean initialized = host.initialized;
         Context context = host.context;
         // toggles the notification topic subscription for this user
         if (initialized) {
            boolean cacheEnabled = UserApi.cacheEnabled;
            new Entity(context, user, 0, 2).start();
            FirebaseMessaging.getInstance().k("user_" + user.getId());
            verifyButton.setImageResource(R.drawable.ic_stroke_user_verified);
            LocaleUtils2.showMessage(context, context.getResources().getString(R.string.unverified_user));
            LocaleUtils2.playOffAnimation(context, verifyButton);
            host.initialized = false;
         } else {
            boolean cacheEnabled = UserApi.cacheEnabled;
            new Entity(context, user, 1, 2).start();
            FirebaseMessaging.getInstance().h("user_" + user.getId());
            verifyButton.setImageResource(R.drawable.ic_stroke_user_verified_gold);
            LocaleUtils2.showMessage(context, context.getResources().getString(R.string.verified_user));
            LocaleUtils2.playOnAnimation(context, verifyButton);
            host.initialized = true;
         }

         return;
      }
      case 1: {
         Context context = host.context;
         if (RemoteConfig.isConnected(context)) {
            Button followButton = presenter.followButton;
            if (AppDatabase.isUserFollowed(user)) {
               UserApi.followUser(0, context, user);
               AppDatabase.unfollowUser(user);
               Comment.syncUserStatus(-10, context, user);
               followButton.setTextColor(Color.parseColor(""));
               followButton.setText(context.getResources().getString(R.string.follow_btn));
               followButton.setBackgroundResource(R.drawable.btn_rounded_green);
               followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
               String message = TextJoin.concat(user.getUser_uniqueId(), " ", context.getString(R.string.unfollowing_pend_msg));
               OkHttpClient client = LocaleUtils2.httpClient;
               Toaster.show(context, message, false, null, null);

               try {
                  AppDatabase.deleteRowById(Integer.parseInt(user.getId()), "TrackFollowersActions");
               } catch (Exception e) {
               }
            } else {
               try {
                  AppDatabase.saveFollowedUser(user.getId());
               } catch (Exception e) {
               }

               try {
                  SyncTask task = new SyncTask(20);
                  AppExecutors.backgroundExecutor.execute(task);
               } catch (Exception e) {
               }

               new UserActionTask(host, user, presenter, 0).executeOn(AppExecutors.taskExecutor, new String[0]);
            }
         }

         return;
      }
      default:
         if (user.getUsersender() == 1) {
            if (user.getFriendship() == 0) {
               UserProfileHolder.refreshRelationButtons(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else if (user.getFriendship() == 1) {
               UserProfileHolder.refreshRelationButtons(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else {
               user.setUsersender(1);
               user.setFriendship(0);
               new UserActionTask(host, user, presenter, 1).executeOn(AppExecutors.taskExecutor, new String[0]);

               try {
                  host.refresh();
               } catch (Exception e) {
               }

               UserProfileHolder.updateRelationLabel(host, presenter, user);
            }
         } else if (user.getUsersender() == 0) {
            if (user.getFriendship() == 1) {
               UserProfileHolder.refreshRelationButtons(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else if (user.getFriendship() == 0) {
               user.setUsersender(1);
               user.setFriendship(0);
               new UserActionTask(host, user, presenter, 1).executeOn(AppExecutors.taskExecutor, new String[0]);

               try {
                  host.refresh();
               } catch (Exception e) {
               }

               UserProfileHolder.updateRelationLabel(host, presenter, user);
            }
         } else if (user.getUsersender() == -1) {
            user.setUsersender(1);
            user.setFriendship(0);
            new UserActionTask(host, user, presenter, 1).executeOn(AppExecutors.taskExecutor, new String[0]);

            try {
               host.refresh();
            } catch (Exception e) {
            }

            UserProfileHolder.updateRelationLabel(host, presenter, user);
         }

         return;
      }
   }
}
