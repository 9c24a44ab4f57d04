/*
 * Serializable comment model with static helpers that shape comment lists for display, and
 * instance methods that track this device's reactions. groupSubcomments turns a flat list into
 * top-level comments whose subComments and originalComment link parents and replies, and
 * moveTopCommentsFirst reorders a list in place. like, dislike and clearReaction keep the
 * in-memory like and dislike counters in step with the CommentLike table in AppDatabase, while
 * isLiked and isDisliked read that table. Equality depends only on id and the temporary flag,
 * which matters for any hash-based collection holding comments.
 */
package com.example.hmo.bns.models;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppDatabase;
import unnamed.RateTask;
import unnamed.SwitchComparator;

public class Comment
  implements Serializable
{
  public static final long serialVersionUID = 395857L;
  /**
   * isBanned treats only the value 2 as banned.
   */
  private int bann = 0;
  private String comment;
  private Boolean disablesubcomments = Boolean.valueOf(false);
  private int dislikecomment = 0;
  private int id;
  private boolean isLock = false;
  private int likecomment = 0;
  private String linkPhoto = "";
  private String linkTitle = "";
  private String linkUrl = "";
  private int newsId = 0;
  /**
   * Back-reference to the parent comment, set by groupSubcomments and addSubComment; it stays null
   * for a comment never attached as a reply.
   */
  private Comment originalComment;
  private String photoComment = "";
  private int score = 0;
  private int scoreReactions = 0;
  private int scoreRelations = 0;
  private ArrayList<Comment> subComments = new ArrayList<>();
  /**
   * Parent comment id; groupSubcomments treats 0 as a top-level comment.
   */
  private int subcomment = 0;
  private User user;
  
  public static User findCommentUser(int paramInt, ArrayList<Comment> paramArrayList)
  {
    new User();
    // Linear scan of the given list only, not of any subComments; the first comment with that id
    // wins, and null comes back when none matches or when that comment has no user.
    for (Comment localComment : paramArrayList)
    {
      if (localComment.id == paramInt) {
        return localComment.user;
      }
    }
    return null;
  }
  
  // Moves up to five comments of featured users to the front of the list
  public static void moveTopCommentsFirst(List<Comment> paramList)
  {
    if ((paramList == null) || (paramList.size() < 2)) {
      return;
    }
    try
    {
      ArrayList<Comment> localArrayList1 = new ArrayList<>();
      for (Comment localComment : paramList)
      {
        if ((localComment != null) && (localComment.user != null) && (localComment.user.getTrustLevel() == 1)) {
          localArrayList1.add(localComment);
        }
      }
      if (localArrayList1.isEmpty()) {
        return;
      }
      // Candidates are ordered by SwitchComparator(4) before the cut to five, so that order
      // decides which are kept; with seven trust-level-1 comments, for example, the first five
      // after sorting move to the front and the other two stay among the rest in their old order.
      Collections.sort(localArrayList1, new SwitchComparator(4));
      if (localArrayList1.size() > 5) {
        localArrayList1 = new ArrayList<>(localArrayList1.subList(0, 5));
      }
      // Membership is by reference, not by equals: equals matches on id and the temporary flag, so
      // two distinct comments sharing both would otherwise both leave the remainder.
      IdentityHashMap<Comment, Boolean> localIdentityHashMap = new IdentityHashMap<>();
      for (Comment localComment : localArrayList1) {
        localIdentityHashMap.put(localComment, Boolean.TRUE);
      }
      ArrayList<Comment> localArrayList2 = new ArrayList<>(paramList.size());
      for (Comment localComment : paramList)
      {
        if (!localIdentityHashMap.containsKey(localComment)) {
          localArrayList2.add(localComment);
        }
      }
      // The list is changed only here, after the new order is built; on an unmodifiable list clear
      // throws, the exception is swallowed, and the list keeps its old order.
      paramList.clear();
      paramList.addAll(localArrayList1);
      paramList.addAll(localArrayList2);
    }
    catch (Exception localException) {}
  }
  
  public static int compareByIdDesc(Comment paramComment1, Comment paramComment2)
  {
    // Sorts larger ids first, e.g. 9 before 3; Integer.compare avoids the overflow that
    // subtracting ids could cause.
    return Integer.compare(paramComment2.id, paramComment1.id);
  }
  
  // Returns the top-level comments with their replies attached
  public static ArrayList<Comment> groupSubcomments(ArrayList<Comment> paramArrayList)
  {
    ArrayList<Comment> localArrayList = new ArrayList<>();
    if (paramArrayList == null) {
      return localArrayList;
    }
    HashMap<Integer, Comment> localHashMap = new HashMap<>();
    for (Comment localComment : paramArrayList)
    {
      if ((localComment != null) && (localComment.subcomment == 0))
      {
        // Clearing first keeps reply lists from growing when the same comments are grouped again.
        localComment.subComments.clear();
        localArrayList.add(localComment);
        // With duplicate top-level ids, the later comment replaces the earlier one in the map and
        // gets all the replies.
        localHashMap.put(localComment.id, localComment);
      }
    }
    for (Comment localComment : paramArrayList)
    {
      if (localComment != null)
      {
        int i = localComment.subcomment;
        if (i != 0)
        {
          // Only direct replies to a top-level comment are attached; e.g. ids 1 (top), 2 (reply to
          // 1) and 3 (reply to 2) give [1] with 1 holding [2], and 3 appears nowhere in the
          // result.
          Comment localParent = localHashMap.get(i);
          if (localParent != null)
          {
            localComment.originalComment = localParent;
            localParent.subComments.add(localComment);
          }
        }
      }
    }
    return localArrayList;
  }
  
  public static void syncUserStatus(int paramInt, Context paramContext, User paramUser)
  {
    // Adds paramInt to the user's stored score and then reads the total back, so the RateTask
    // started on its own thread receives the updated value.
    AppDatabase.addEngagementScore(paramUser, paramInt);
    // paramInt is reused here: first it is the score delta, then the user's total engagement score for the task.
    paramInt = User.getEngagementScore(paramUser);
    boolean bool = ApiClient.enabled;
    new RateTask(paramInt, paramContext, paramUser).start();
  }
  
  public final Boolean getDisablesubcomments()
  {
    return this.disablesubcomments;
  }
  
  public final int getDislikecomment()
  {
    return this.dislikecomment;
  }
  
  public final Boolean getHideComment()
  {
    return this.hideComment;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  public final int getLikecomment()
  {
    return this.likecomment;
  }
  
  public final String getLinkPhoto()
  {
    return this.linkPhoto;
  }
  
  public final String getLinkTitle()
  {
    return this.linkTitle;
  }
  
  public final String getLinkUrl()
  {
    return this.linkUrl;
  }
  
  public final int getNewsId()
  {
    return this.newsId;
  }
  
  public final Comment getOriginalComment()
  {
    return this.originalComment;
  }
  
  public final String getPhotoComment()
  {
    return this.photoComment;
  }
  
  public final int getScore()
  {
    return this.score;
  }
  
  public final int getScoreReactions()
  {
    return this.scoreReactions;
  }
  
  public final int getScoreRelations()
  {
    return this.scoreRelations;
  }
  
  public final ArrayList<Comment> getSubComments()
  {
    return this.subComments;
  }
  
  public final int getSubcomment()
  {
    return this.subcomment;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  public final int getTypeMedia()
  {
    return this.typeMedia;
  }
  
  public final User getUser()
  {
    return this.user;
  }
  
  public final int getVoiceMs()
  {
    return this.voiceMs;
  }
  
  public final int getVoiceState()
  {
    return this.voiceState;
  }
  
  public final String getVoiceWave()
  {
    // Never returns null: an unset wave becomes an empty string.
    String str2 = this.voiceWave;
    String str1 = str2;
    if (str2 == null) {
      str1 = "";
    }
    return str1;
  }
  
  public final boolean isApproveSubcomments()
  {
    return this.approveSubcomments;
  }
  
  public final boolean isApproved()
  {
    return this.isApproved;
  }
  
  public final boolean isBanned()
  {
    return this.bann == 2;
  }
  
  public final boolean isClickApprove()
  {
    return this.clickApprove;
  }
  
  /**
   * Both this check and isLiked read the CommentLike table through AppDatabase by this comment's
   * id, not the in-memory counters.
   */
  public final boolean isDisliked(Context paramContext)
  {
    AppDatabase.getInstance(paramContext);
    int i = this.id;
    return AppDatabase.hasCommentDislike(i);
  }
  
  public final boolean isLiked(Context paramContext)
  {
    AppDatabase.getInstance(paramContext);
    int i = this.id;
    return AppDatabase.hasCommentLike(i);
  }
  
  public final boolean isLock()
  {
    return this.isLock;
  }
  
  public final boolean isTmpComment()
  {
    return this.isTmpComment;
  }
  
  public final void like(Context paramContext)
  {
    // Clearing first keeps at most one stored reaction per comment and undoes its count: a comment
    // at 5 likes and 2 dislikes that the user had disliked ends at 6 likes and 1 dislike.
    clearReaction(paramContext);
    this.likecomment += 1;
    AppDatabase.getInstance(paramContext);
    int i = this.id;
    // Likes and dislikes share one table: 0 is stored for a like, 1 for a dislike.
    AppDatabase.insertCommentLike(i, 0);
  }
  
  public final void dislike(Context paramContext)
  {
    clearReaction(paramContext);
    this.dislikecomment += 1;
    AppDatabase.getInstance(paramContext);
    int i = this.id;
    AppDatabase.insertCommentLike(i, 1);
  }
  
  // Undoes a stored like or dislike of this comment
  public final void clearReaction(Context paramContext)
  {
    AppDatabase.getInstance(paramContext);
    int i = this.id;
    // Both branches delete by id from the same CommentLike table, so one delete removes whichever
    // reaction row is stored; each counter drops by one only when its own check finds a row.
    if (AppDatabase.hasCommentLike(i))
    {
      this.likecomment -= 1;
      AppDatabase.getInstance(paramContext);
      int j = this.id;
      AppDatabase.database.execSQL("DELETE FROM CommentLike WHERE id=" + j);
    }
    AppDatabase.getInstance(paramContext);
    int k = this.id;
    if (AppDatabase.hasCommentDislike(k))
    {
      this.dislikecomment -= 1;
      AppDatabase.getInstance(paramContext);
      int m = this.id;
      AppDatabase.database.execSQL("DELETE FROM CommentLike WHERE id=" + m);
    }
  }
  
  public final void addSubComment(Comment paramComment)
  {
    // Sets the back-reference so that the reply points to this comment, as groupSubcomments does.
    paramComment.originalComment = this;
    this.subComments.add(paramComment);
  }
  
  public final void setAgo(String paramString)
  {
    this.ago = paramString;
  }
  
  public final void setApproveSubcomments(boolean paramBoolean)
  {
    this.approveSubcomments = paramBoolean;
  }
  
  public final void setApproved(boolean paramBoolean)
  {
    this.isApproved = paramBoolean;
  }
  
  public final void setAudioLink(String paramString)
  {
    this.audioLink = paramString;
  }
  
  public final void setBann(int paramInt)
  {
    this.bann = paramInt;
  }
  
  public final void setClickApprove(boolean paramBoolean)
  {
    this.clickApprove = paramBoolean;
  }
  
  public final void setComment(String paramString)
  {
    this.comment = paramString;
  }
  
  public final void setDisablesubcomments(Boolean paramBoolean)
  {
    this.disablesubcomments = paramBoolean;
  }
  
  public final void setDislikecomment(int paramInt)
  {
    this.dislikecomment = paramInt;
  }
  
  public final void setHasHistory(boolean paramBoolean)
  {
    this.hasHistory = paramBoolean;
  }
  
  public final void setHideComment(Boolean paramBoolean)
  {
    this.hideComment = paramBoolean;
  }
  
  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public final void setLikecomment(int paramInt)
  {
    this.likecomment = paramInt;
  }
  
  public final void setLock(boolean paramBoolean)
  {
    this.isLock = paramBoolean;
  }
  
  public final void setLinkPhoto(String paramString)
  {
    this.linkPhoto = paramString;
  }
  
  public final void setLinkTitle(String paramString)
  {
    this.linkTitle = paramString;
  }
  
  public final void setLinkUrl(String paramString)
  {
    this.linkUrl = paramString;
  }
  
  public final void setNewsId(int paramInt)
  {
    this.newsId = paramInt;
  }
  
  /** The emoji or sticker picked in the comment composer: its image address and its id. */
  public String emoji = "";
  public int emojiId;

  public final String getEmoji()
  {
    return this.emoji;
  }

  public final void setEmoji(String paramString)
  {
    this.emoji = paramString;
  }

  public final void setEmojiId(int paramInt)
  {
    this.emojiId = paramInt;
  }

  public final void setPhotoComment(String paramString)
  {
    this.photoComment = paramString;
  }
  
  public final void setScore(int paramInt)
  {
    this.score = paramInt;
  }
  
  public final void setScoreReactions(int paramInt)
  {
    this.scoreReactions = paramInt;
  }
  
  public final void setScoreRelations(int paramInt)
  {
    this.scoreRelations = paramInt;
  }
  
  public final void setSubcomment(int paramInt)
  {
    this.subcomment = paramInt;
  }
  
  public final void setTown(String paramString)
  {
    // A null town is stored as "", and any value is trimmed, so " Oslo " becomes "Oslo".
    String str = paramString;
    if (paramString == null) {
      str = "";
    }
    this.town = str.trim();
  }
  
  public final void setTypeMedia(int paramInt)
  {
    this.typeMedia = paramInt;
  }
  
  public final void setUser(User paramUser)
  {
    this.user = paramUser;
  }
  
  public final void setVoiceMs(int paramInt)
  {
    this.voiceMs = paramInt;
  }
  
  public final void setVoiceState(int paramInt)
  {
    this.voiceState = paramInt;
  }
  
  public final void setVoiceWave(String paramString)
  {
    this.voiceWave = paramString;
  }
  
  public final void updateFromJson(JSONObject paramJSONObject)
  {
    try
    {
      // lock changes only when the key exists; a failure while applying the user profile is
      // swallowed after lock may already have changed.
      if (paramJSONObject.has("lock")) {
        this.isLock = User.parseBooleanFlag(paramJSONObject.opt("lock"));
      }
      if (this.user != null) {
        this.user.applyJsonProfile(paramJSONObject);
      }
    }
    catch (Exception localException) {}
  }
  
  public final String getAgo()
  {
    return this.ago;
  }
  
  public final String getAudioLink()
  {
    return this.audioLink;
  }
  
  public final String getComment()
  {
    return this.comment;
  }
  
  public final boolean hasHistory()
  {
    return this.hasHistory;
  }
  
  public final Boolean hasAudioLink()
  {
    try
    {
      // Returns false for "", for the text "null", and for a null link, where equals throws and
      // the catch returns false; any other value gives true.
      if ((this.audioLink.equals("")) || (this.audioLink.equals("null")) || (this.audioLink == null)) {
        return Boolean.valueOf(false);
      }
    }
    catch (Exception localException)
    {
      return Boolean.valueOf(false);
    }
    return Boolean.valueOf(true);
  }
  
  public final boolean equals(Object paramObject)
  {
    // Also false for null.
    if (!(paramObject instanceof Comment)) {
      return false;
    }
    paramObject = (Comment)paramObject;
    // A temporary comment and a stored one with the same id are not equal.
    return (this.id == ((Comment)paramObject).id) && (this.isTmpComment == ((Comment)paramObject).isTmpComment);
  }
  
  @Override
  public final int hashCode()
  {
    // Uses the same two fields as equals, so equal comments hash alike: id 7 gives 217, or 218
    // when temporary.
    return 31 * this.id + (this.isTmpComment ? 1 : 0);
  }
  
  private String ago;
  private String audioLink = "";
  private String town = "";
  private int type = 0;
  private int typeMedia = 0;
  private boolean hasHistory = false;
  private Boolean hideComment = Boolean.valueOf(false);
  private boolean isTmpComment = false;
  private boolean approveSubcomments = false;
  /**
   * New comments count as approved until setApproved(false) is called.
   */
  private boolean isApproved = true;
  private boolean clickApprove = false;
  private int voiceMs = 0;
  private String voiceWave = "";
  private int voiceState = 1;
}
