/*
 * Serializable holder for the details that come with posting a comment: word-filter, stop and lock
 * counters, guest status and reason, spam and ban markers, plus the comment id, message and
 * author. It has no logic beyond plain getters and setters and the guest check, so every value is
 * exactly what the last setter stored.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class AddComment
  implements Serializable
{
  /**
   * Fixed id for Java serialization; changing it makes instances serialized under the old value
   * fail to deserialize.
   */
  public static final long serialVersionUID = 4543631L;
  /**
   * The int counters start at 0 and are stored as given, with no range checks.
   */
  private int badword = 0;
  private String duration;
  private String guest;
  private int guestPid = 0;
  private String guestWhy;
  private int idcomment;
  /**
   * The Boolean flags stay null until set, so their getters may return null, and unboxing that
   * into a boolean would throw.
   */
  private Boolean isbanneduser;
  private Boolean isspam;
  private Boolean isspamuser;
  private int lockedaccount = 0;
  private String message;
  private int stop = 0;
  private User user;
  private boolean isTokeninCorrect = false;
  private boolean isSpammer = false;
  
  public final int getBadword()
  {
    return this.badword;
  }
  
  public final String getGuest()
  {
    return this.guest;
  }
  
  public final String getGuestWhy()
  {
    return this.guestWhy;
  }
  
  public final int getIdcomment()
  {
    return this.idcomment;
  }
  
  public final Boolean getIsbanneduser()
  {
    return this.isbanneduser;
  }
  
  public final Boolean getIsspamuser()
  {
    return this.isspamuser;
  }
  
  public final int getLockedaccount()
  {
    return this.lockedaccount;
  }
  
  public final int getStop()
  {
    return this.stop;
  }
  
  // A guest value other than "ok" means the comment was posted as a guest
  public final boolean hasGuest()
  {
    // Null gives false, "ok" gives false, and any other value, even an empty string, gives true.
    String str = this.guest;
    return (str != null) && (!"ok".equals(str));
  }
  
  public final boolean isTokeninCorrect()
  {
    return this.isTokeninCorrect;
  }
  
  public final void setBadword(int paramInt)
  {
    this.badword = paramInt;
  }
  
  public final void setDuration(String paramString)
  {
    this.duration = paramString;
  }
  
  public final void setGuest(String paramString)
  {
    this.guest = paramString;
  }
  
  public final void setGuestPid(int paramInt)
  {
    this.guestPid = paramInt;
  }
  
  public final void setGuestWhy(String paramString)
  {
    this.guestWhy = paramString;
  }
  
  public final void setIdcomment(int paramInt)
  {
    this.idcomment = paramInt;
  }
  
  public final void setIsbanneduser(Boolean paramBoolean)
  {
    this.isbanneduser = paramBoolean;
  }
  
  public final void setIsspamuser(Boolean paramBoolean)
  {
    this.isspamuser = paramBoolean;
  }
  
  public final void setLockedaccount(int paramInt)
  {
    this.lockedaccount = paramInt;
  }
  
  public final void setMessage(String paramString)
  {
    this.message = paramString;
  }
  
  public final void setStop(int paramInt)
  {
    this.stop = paramInt;
  }
  
  public final void setTokeninCorrect(boolean paramBoolean)
  {
    this.isTokeninCorrect = paramBoolean;
  }
  
  public final void setUser(User paramUser)
  {
    this.user = paramUser;
  }
}
