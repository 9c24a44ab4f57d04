/*
 * Holds a comment on a news item with its author, reaction counts, attached media and link
 * details, and a tree of replies. like and dislike first undo any recorded reaction through
 * clearReaction, then bump the matching counter and record the new reaction in AppDatabase, so the
 * local counts follow the stored rows. addSubComment links a reply back to its parent.
 * findUserByCommentId searches a flat list for a comment's author.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppDatabase;

public class PostComment implements Serializable{
    public static final long serialVersionUID = 395857L;

    private int id;
    private int newsId=0;
    private String ago;
    private String comment;
    private int likecomment=0;
    private int dislikecomment=0;
    /**
     * A count set through setSubcomment. addSubComment does not change it, so it can differ from
     * the size of subComments.
     */
    private int subcomment=0;
    private User user;
    private int bann=0;
    {
        disablesubcomments = hideComment = Boolean.FALSE;
    }

    /**
     * Walks the list in order and returns the user of the first comment whose id equals n. It
     * returns null when nothing matches or the list is empty. Only top-level entries are checked,
     * not their subComments. Any element that is not a PostComment throws ClassCastException on
     * the cast.
     */
    public static User findUserByCommentId(int n, ArrayList comments) {
        new User();
        Iterator iterator = comments.iterator();
        while (iterator.hasNext()) {
            PostComment comment = (PostComment)iterator.next();
            if (comment.id != n) continue;
            return comment.user;
        }
        return null;
    }

    public final boolean isApproveSubcomments() {
        return this.approveSubcomments;
    }

    public final boolean isApproved() {
        return this.isApproved;
    }

    public final boolean isClickApprove() {
        return this.clickApprove;
    }

    public final boolean isHasHistory() {
        return this.hasHistory;
    }

    /**
     * clearReaction runs first, so a like or dislike already recorded for this id is removed and
     * its counter lowered before the new like is counted. Example: likecomment is 5 with a like
     * already stored; clearing drops it to 4, and this increment brings it back to 5, so repeated
     * likes do not inflate the count. The like is stored with 0 as the second argument; dislike
     * stores 1.
     */
    public final void like(Context context) {
        this.clearReaction(context);
        ++this.likecomment;
        AppDatabase.getInstance(context).insertPostCommentLike(this.id, 0);
    }

    public final void setAgo(String string) {
        this.ago = string;
    }

    public final void setApproveSubcomments(boolean bl) {
        this.approveSubcomments = bl;
    }

    public final void setApproved(boolean bl) {
        this.isApproved = bl;
    }

    public final void setAudioLink(String string) {
        this.audioLink = string;
    }

    public final void setBann(int n) {
        this.bann = n;
    }

    public final void setClickApprove(boolean bl) {
        this.clickApprove = bl;
    }

    public final void setComment(String string) {
        this.comment = string;
    }

    public final void setDisablesubcomments(Boolean bl) {
        this.disablesubcomments = bl;
    }

    public final void setDislikecomment(int n) {
        this.dislikecomment = n;
    }

    public final void setHasHistory(boolean bl) {
        this.hasHistory = bl;
    }

    public final void setHideComment(Boolean bl) {
        this.hideComment = bl;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final void setLikecomment(int n) {
        this.likecomment = n;
    }

    public final void setLinkPhoto(String string) {
        this.linkPhoto = string;
    }

    public final void setLinkTitle(String string) {
        this.linkTitle = string;
    }

    public final void setLinkUrl(String string) {
        this.linkUrl = string;
    }

    public final void setNewsId(int n) {
        this.newsId = n;
    }

    /** The emoji or sticker picked in the post comment composer: its image address and its id. */
    public String emoji = "";
    public int emojiId;

    public final String getEmoji() {
        return this.emoji;
    }

    public final void setEmoji(String string) {
        this.emoji = string;
    }

    public final void setEmojiId(int id) {
        this.emojiId = id;
    }

    public final void setPhotoComment(String string) {
        this.photoComment = string;
    }

    public final void setScore(int n) {
        this.score = n;
    }

    public final void setScoreReactions(int n) {
        this.scoreReactions = n;
    }

    public final void setScoreRelations(int n) {
        this.scoreRelations = n;
    }

    /**
     * Sets the reply's originalComment to this comment before adding it, so getOriginalComment on
     * the reply leads back to its parent. Replies are appended, so they keep insertion order.
     */
    public final void addSubComment(PostComment postComment) {
        postComment.originalComment = this;
        this.subComments.add(postComment);
    }

    public final void setSubcomment(int n) {
        this.subcomment = n;
    }

    /**
     * Checks the like record and the dislike record separately. For each record found, it lowers
     * the matching counter by one and runs a delete keyed by this comment's id. With no record,
     * nothing changes, so calling it on an unreacted comment is harmless.
     */
    public final void clearReaction(Context context) {
        if (AppDatabase.getInstance(context).hasPostCommentLike(this.id)) {
            --this.likecomment;
            AppDatabase.getInstance(context).database.execSQL("DELETE FROM PostCommentLike WHERE id=" + this.id);
        }
        if (AppDatabase.getInstance(context).hasPostCommentDislike(this.id)) {
            --this.dislikecomment;
            AppDatabase.getInstance(context).database.execSQL("DELETE FROM PostCommentLike WHERE id=" + this.id);
        }
    }

    public final void setTypeMedia(int n) {
        this.typeMedia = n;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * transient, so Java serialization skips it and a deserialized comment has view null.
     */
    public transient View view;
    /**
     * Filled by addSubComment. getSubComments hands out this same list, so changes made through it
     * change the comment.
     */
    private ArrayList<PostComment> subComments = new ArrayList<>();
    private PostComment originalComment;
    private String audioLink = "";
    private int score = 0;
    private int scoreRelations = 0;
    private int scoreReactions = 0;
    private int type = 0;
    private String linkUrl = "";
    private String linkTitle = "";
    private String linkPhoto = "";
    private boolean hasHistory = false;
    private int typeMedia = 0;
    private String photoComment = "";
    private Boolean hideComment;
    private Boolean disablesubcomments;
    private boolean approveSubcomments = false;
    /**
     * Comments count as approved unless setApproved(false) is called; the other approval flags
     * start false.
     */
    private boolean isApproved = true;
    private boolean clickApprove = false;

    /**
     * Mirrors like: any earlier reaction is cleared, then dislikecomment goes up by one and the
     * reaction is stored with 1 as the second argument. Example: a stored like with likecomment 3
     * and dislikecomment 0 ends as 2 and 1.
     */
    public final void dislike(Context context) {
        this.clearReaction(context);
        ++this.dislikecomment;
        AppDatabase.getInstance(context).insertPostCommentLike(this.id, 1);
    }

    public final String getAgo() {
        return this.ago;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getComment() {
        return this.comment;
    }

    public final Boolean getDisablesubcomments() {
        return this.disablesubcomments;
    }
    public final int getDislikecomment() {
        return this.dislikecomment;
    }

    public final Boolean getHideComment() {
        return this.hideComment;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLikecomment() {
        return this.likecomment;
    }

    public final String getLinkPhoto() {
        return this.linkPhoto;
    }

    public final String getLinkTitle() {
        return this.linkTitle;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final int getNewsId() {
        return this.newsId;
    }

    public final PostComment getOriginalComment() {
        return this.originalComment;
    }

    public final String getPhotoComment() {
        return this.photoComment;
    }

    public final int getScoreReactions() {
        return this.scoreReactions;
    }

    public final int getScoreRelations() {
        return this.scoreRelations;
    }

    /**
     * Returns the live list typed as a raw ArrayList, not a copy.
     */
    public final ArrayList getSubComments() {
        return this.subComments;
    }

    public final int getSubcomment() {
        return this.subcomment;
    }

    public final int getType() {
        return this.type;
    }

    public final int getTypeMedia() {
        return this.typeMedia;
    }

    public final User getUser() {
        return this.user;
    }
    /**
     * True only when bann is exactly 2; the default 0 and every other value count as not banned.
     */
    public final boolean isBanned() {
        return this.bann == 2;
    }
}
