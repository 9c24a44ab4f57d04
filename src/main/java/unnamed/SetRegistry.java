/*
 * Holds fourteen hash sets and a policy taken from a builder, plus an owner. The constructor
 * copies the builder's references, not the set contents, so later changes to those sets show up
 * here. Each builder field must hold a HashSet, or the casts throw ClassCastException.
 */
package unnamed;

import java.util.HashSet;

public final class SetRegistry {

  public final HashSet sharedSet;
  public final HashSet cacheSet;

  public final HashSet rootSet;
  public final HashSet typeSet;
  public final HashSet interfaceSet;
  public final HashSet ignoreSet;
  public final HashSet nameSet;
  public final HashSet valueSet;
  public final HashSet pathSet;
  public final HashSet regexSet;
  public final HashSet aliasSet;
  public final HashSet keySet;
  public final HashSet lookupSet;
  public final HashSet tagSet;
  /**
   * The only field the constructor leaves unset; it starts null and, being non-final, can be
   * assigned after construction.
   */
  public RegistryOwner owner;
  public final SetPolicy policy;

  public SetRegistry(SetRegistryBuilder builder) {
    this.rootSet = (HashSet) builder.rootSet;
    this.sharedSet = (HashSet) builder.sharedSet;
    this.typeSet = (HashSet) builder.typeSet;
    this.interfaceSet = (HashSet) builder.interfaceSet;
    this.ignoreSet = (HashSet) builder.ignoreSet;
    this.nameSet = (HashSet) builder.nameSet;
    this.valueSet = (HashSet) builder.valueSet;
    this.pathSet = (HashSet) builder.pathSet;
    this.regexSet = (HashSet) builder.regexSet;
    this.aliasSet = (HashSet) builder.aliasSet;
    this.keySet = (HashSet) builder.keySet;
    this.lookupSet = (HashSet) builder.lookupSet;
    this.policy = (SetPolicy) builder.policy;
    this.tagSet = (HashSet) builder.tagSet;
    this.cacheSet = (HashSet) builder.cacheSet;
  }
}
