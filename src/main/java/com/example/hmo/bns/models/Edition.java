/*
 * Builds a fixed catalogue of nine content editions and keeps it in one shared static list. Each
 * Edition is a serializable value holding an id, display name, icon string, an optional drawable
 * resource, a description and a view-state flag. loadEditions creates fresh objects on every call,
 * empties the shared list, refills it and hands back that same list, so every caller holds one
 * list object whose contents reflect the latest call. The view-state flag starts at 0, and
 * markViewed can only move it to 1.
 */
package com.example.hmo.bns.models;

import com.example.hmo.bns.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Edition implements Serializable {

    private int id;
    private String name;
    private String icon;
    /**
     * Drawable resource id for the edition's image. loadEditions sets it directly, and only for
     * editions 1 to 3; the other six keep the default 0.
     */
    private int imageedition;
    private String description;

    // Serializable
    public static final long serialVersionUID = 4543637L;
    /**
     * Stays 0 until markViewed sets it to 1; nothing in this class sets it back.
     */
    private int viewType = 0;
    /**
     * Raw-typed and mutable. final fixes only the reference, so the list returned by loadEditions
     * is this object and can be changed by whoever holds it.
     */
    public static final ArrayList editions = new ArrayList();

    /**
     * Ids 1 to 9 are added in list order, so the edition with id n sits at index n - 1; for
     * example, id 4 is at index 3. New Edition objects are created on each call, so objects taken
     * from an earlier call are no longer the ones in the list.
     */
    public static ArrayList loadEditions(){
        Edition edition1 = new Edition();
        edition1.setId(1);
        edition1.setName(  "English" );
        edition1.imageedition = R.drawable.english;
        edition1.setIcon("https://4.bp.blogspot.com/-kXK3OJrBU4Y/WMWigAy0v_I/AAAAAAAACTE/RqbJCCwtjPglPcaR-PNHnD5p8TD9D8OrgCLcB/s1600/english.png");
        edition1.setDescription(  "You will get only news and topics writen in english." );

        Edition edition2 = new Edition();
        edition2.setId(2);
        edition2.setName(  "Français" );
        edition2.imageedition = R.drawable.francais;
        edition2.setIcon("https://3.bp.blogspot.com/-Dt_ZwzoS12U/WMWigOkmeLI/AAAAAAAACTI/bB2PG6epw6grqQYoL8zLUaLwhD57dP9lQCLcB/s1600/francais.png");
        edition2.setDescription(  "Vous n'allez pu consulter que les articles ecrits en francais." );

        Edition edition3 = new Edition();
        edition3.setId(3);
        edition3.setName(  "العربية" );
        edition3.imageedition = R.drawable.icarkang;
        edition3.setIcon("edition3.setImageedition(R.drawable.icarkang);");
        edition3.setDescription(  "سيكون بامكانك قراءة الأخبار والمقالات المكتوبة باللغة العربية فقط." );

        Edition edition4 = new Edition();
        edition4.setId(4);
        edition4.setName(  "Deutsch" );
        edition4.setIcon("https://3.bp.blogspot.com/-2Avtmc7mnTc/Xi_vgeIcy7I/AAAAAAAAQ3U/tsL7I0cDGqIUtBxVoAs_C1lr3NyWndsSACK4BGAYYCw/s400/Flag%2Bof%2BGermany.png");
        edition4.setDescription(  "Sie können nur Artikel in französischer Sprache einsehen." );

        Edition edition5 = new Edition();
        edition5.setId(5);
        edition5.setName( "Espagnol" );
        edition5.setIcon("https://cdn.countryflags.com/thumbs/spain/flag-square-250.png");
        edition5.setDescription( "Solo recibirá noticias y temas escritos en Espagnol." );
 

        Edition edition6 = new Edition();
        edition6.setId(6);
        edition6.setName( "대한민국대한민국" );
        edition6.setIcon("https://4.bp.blogspot.com/-GSyAjnagY28/XszT44QSpMI/AAAAAAAAS4A/Rtw5iMTMLM4n2X6Ibgq5nfpKf8nGhzEkQCK4BGAYYCw/s400/flag-square-250.png");
        edition6.setDescription( "한국어로 작성된 뉴스와 주제 만 얻을 수 있습니다." );

        Edition edition7 = new Edition();
        edition7.setId(7);
        edition7.setName( "일본" );
        edition7.setIcon("https://4.bp.blogspot.com/-mojHxhRBm8k/Xs1ZeldWEbI/AAAAAAAAS7Y/HprD3ugEn14niIiE_HPhWTbuSbHv09alQCK4BGAYYCw/s400/flag-square-250%2B%25281%2529.png");
        edition7.setDescription(  "일본에서 작성된 뉴스와 주제 만 얻을 수 있습니다." );

        Edition edition8 = new Edition();
        edition8.setId(8);
        edition8.setName( "italiano" );
        edition8.setIcon("https://1.bp.blogspot.com/-Ur0V51mJDTY/YHgHpNZmP7I/AAAAAAAATwc/unckNhubbfcbAxPv3_kicxNEBFhegIwAwCLcBGAsYHQ/s0/it.png");
        edition8.setDescription( "Riceverai solo notizie e argomenti scritti in italiano." );


        Edition edition9 = new Edition();
        edition9.setId(9);
        edition9.setName( "Polska" );
        edition9.setIcon("https://cdn.countryflags.com/thumbs/poland/flag-square-250.png");
        edition9.setDescription( "Otrzymasz tylko wiadomości i tematy pisane w Polsce." );

        // Clearing first keeps the list at exactly nine entries. Without it, a second call would
        // append another nine, giving 18 with duplicate ids.
        editions.clear();
        editions.add(edition1);
        editions.add(edition2);
        editions.add(edition3);
        editions.add(edition4);
        editions.add(edition5);
        editions.add(edition6);
        editions.add(edition7);
        editions.add(edition8);
        editions.add(edition9);
        // Returns the shared static list itself, not a copy.
        return editions;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId( int id) {
        this.id = id;
    }

 
    public final String getName() {
        return this.name;
    }

    public final void setName( String name) {
        this.name = name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon( String icon) {
        this.icon = icon;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription( String description) {
        this.description = description;
    }

    public final int getViewType() {
        return this.viewType;
    }

    /**
     * One-way transition from 0 to 1; there is no setter for other values.
     */
    public final void markViewed() {
        this.viewType = 1;
    }
}
