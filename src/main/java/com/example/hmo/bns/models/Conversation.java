/*
 * Serializable chat holder: getMessages returns the field itself, so changes made through it alter
 * this conversation, and the typing flag starts false.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Conversation
  implements Serializable
{
  public static final long serialVersionUID = 4543633L;
  private ArrayList<Messaging> messages = new ArrayList<>();
  private Boolean typing = Boolean.valueOf(false);
  
  public final ArrayList<Messaging> getMessages()
  {
    return this.messages;
  }
  
  public final Boolean getTyping()
  {
    return this.typing;
  }
  
  public final void setTyping(Boolean paramBoolean)
  {
    this.typing = paramBoolean;
  }
}
