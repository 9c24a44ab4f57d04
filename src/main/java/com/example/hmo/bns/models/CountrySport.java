/*
 * Empty serializable base type that declares only a serialVersionUID.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public abstract class CountrySport implements Serializable {
    public static final long serialVersionUID = 1295637L;
}
