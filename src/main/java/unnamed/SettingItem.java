/*
 * Describes one row of the settings screen and builds the lists of rows shown there. A row is a
 * section header, a checkbox, a row that opens a dialog, or a row that starts an activity.
 * Checkbox state is read from and written to the Settings table through AppDatabase; readers fall
 * back to an in-memory default when the database call throws. buildItems assembles the full
 * screen, choosing rows by launch count and by whether a user is signed in, and publishes the
 * result in menuItems. buildDefaultItems builds a separate list of notification checkboxes, and
 * updateState turns the stored night settings into the app-wide AppCompat night mode.
 */
package unnamed;

import android.content.ContentValues;
import androidx.appcompat.app.AppCompatDelegate;
import android.content.Context;
import android.app.DialogFragment;

import com.example.hmo.bns.R;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.PopNotifsRequest;
import com.example.hmo.bns.pops.contactUs;
import com.example.hmo.bns.pops.mySources;
import com.example.hmo.bns.pops.notificationsSettings;
import com.example.hmo.bns.pops.pop_manage_sleeping;
import com.example.hmo.bns.pops.pop_pageloader_choices;
import com.example.hmo.bns.pops.popblockedusers;
import com.example.hmo.bns.pops.privacyPolicy;
import com.example.hmo.bns.pops.selectTopicsGo;
import com.example.hmo.bns.pops.smartAppReviewSteps;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.OkHttpClient;

public class SettingItem {
	/**
	 * Holds the list most recently returned by buildItems and stays empty until that method runs;
	 * volatile, so other threads see the new reference as soon as it is assigned.
	 */
	public static volatile ArrayList menuItems = new ArrayList();

	/**
	 * Key of this row in the Settings table (the id column); -1 marks a section header. Some ids
	 * also have side effects in saveEnabled or are read directly by updateState.
	 */
	public int settingId = 0;
	public int iconRes = 0;
	public int itemType = 0;
	/**
	 * Default checkbox state: passed as the fallback to isSettingEnabled, returned by isEnabled
	 * when the lookup throws, and overwritten by saveEnabled.
	 */
	public boolean enabled = true;
	public String title = "";
	public String summary = "";
	/**
	 * Texts for the two checkbox states; every checkbox built below replaces these defaults with
	 * string resources.
	 */
	public String enabledMessage = "Enabled successfully";
	public String disabledMessage = "Disabled with success";
	/**
	 * What a clickable row opens, either a dialog fragment or an activity class. The builders fill
	 * dialog from static instances, so rows that point at the same class hold the same fragment
	 * object.
	 */
	public DialogFragment dialog = null;
	public Class targetActivity = null;
	
	/**
	 * Reads a stored boolean by id without needing a SettingItem. p is the default, and it is also
	 * returned when opening the database or the lookup throws, so callers such as updateState
	 * never get an exception from here.
	 */
	public static boolean readSetting(int settingid,Context _act,Boolean p)
	{
		try {
			return AppDatabase.getInstance(_act).getSetting(settingid, p);
		} catch (Exception e) {
			return p;
		}
	}
	
	
	/**
	 * Asks the database for this row's stored state, passing the enabled field as the fallback;
	 * any exception returns the field itself.
	 */
	public boolean isEnabled(Context _act)
	{
		try {
			return AppDatabase.getInstance(_act).isSettingEnabled(this, enabled);
		} catch (Exception e) {
			return this.enabled;
		}
	}
	/**
	 * Persists a checkbox change: the field is updated first, then the old record for this id is
	 * deleted and a new one inserted, leaving one record for the id when the insert succeeds.
	 * Unlike the readers, this method does not catch database errors.
	 */
	public void saveEnabled(Context _act,boolean enabled)
	{
		this.enabled = enabled;
		// The returned instance is discarded; the statements below go through the static
		// AppDatabase.database field.
		AppDatabase.getInstance(_act);
		AppDatabase.database.execSQL("DELETE FROM Settings WHERE id="+this.settingId);
		ContentValues _setting_ = new ContentValues();
		// Stored as the text ok or ko rather than a number; e.g. saveEnabled(ctx, false) on id 101
		// writes the record (101, ko).
		String _endis = this.enabled?"ok":"ko";
		_setting_.put("id", this.settingId);
		_setting_.put("svalue",_endis );
		AppDatabase.database.insert("Settings", null, _setting_);
		// Ids 100, 101 and 102 (trending, breaking and other-news checkboxes from
		// buildDefaultItems) and 6 (mute all, from buildItems) start the server background thread.
		// Id 104 fails the range test: it is not below 103.
		if((settingId > 99 && settingId < 103) || settingId==6)
		{
			ServerApi.startBackgroundThread(_act);
		}
		
		// A BackgroundTaskThread with code 7 is started after every save; if starting it throws,
		// the trace is printed and the stored value stays written.
		try {
			boolean ce = ServerApi.cacheEnabled;
			(new BackgroundTaskThread(_act,7)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// section header row
	public SettingItem(String title,int iconRes)
	{
		// Header rows are recognised only by this id; their itemType is left at 0 and enabled at
		// true.
		this.settingId = -1;
		this.title = title;
		this.iconRes = iconRes;
	
	}
	
	/**
	 * Used by every builder below, which then sets the public fields directly.
	 */
	public SettingItem()
	{
	}
	
	/**
	 * Applies the night mode from stored settings. Setting 1 wins over setting 11: when 1 is on,
	 * night mode is forced and the method returns. With only 11 on, the device clock picks the
	 * mode; with both off the app follows the system.
	 */
	public static void updateState(Context _act)
	{
		try {
			// Default false here means a failed read counts as off.
			if(readSetting(1,_act,false))
			{
				
				// 2 is AppCompatDelegate.MODE_NIGHT_YES.
				AppCompatDelegate.setDefaultNightMode(2);
				
				return;
			}
			if(readSetting(11,_act,false))
			{
				OkHttpClient client = AppSettings.httpClient;
				Calendar  c = Calendar.getInstance();  
				c.setTime(new Date());
				// Worked cases: at 20:30 the hour is 20, neither above 20 nor below 8, so day mode
				// (1, MODE_NIGHT_NO); at 21:05 the hour is 21 and at 07:59 it is 7, both giving
				// night (2).
				int currentHour = c.get(Calendar.HOUR_OF_DAY);
				// 8:00 to 20:59 counts as daytime
				if(currentHour > 20 || currentHour < 8)
				{
					AppCompatDelegate.setDefaultNightMode(2);
				}
				else {
					AppCompatDelegate.setDefaultNightMode(1);
				}
				
				
				return;
			}
			// -1 is MODE_NIGHT_FOLLOW_SYSTEM. An exception thrown before any mode is set is
			// swallowed and leaves the current mode as it was.
			AppCompatDelegate.setDefaultNightMode(-1);
		} catch (Exception e) {
		}
	}
	/**
	 * Builds six notification checkboxes, all defaulting to on. Each call returns fresh objects
	 * and, unlike buildItems, leaves menuItems untouched.
	 */
	public  static ArrayList buildDefaultItems(Context _act)
	{
		ArrayList mIt = new ArrayList();
		
		SettingItem cheH = new SettingItem();
		cheH.settingId = 100;
		cheH.itemType = 0;
		cheH.enabled  = true;
		cheH.iconRes = R.drawable.ic_setting_trending;
		  cheH.title = _act.getString(R.string.settings_trending_title);
		
		  cheH.summary = _act.getString(R.string.settings_trending_summary);
		  cheH.enabledMessage = _act.getString(R.string.settings_trending_on);
		  
		  cheH.disabledMessage = _act.getString(R.string.settings_trending_off);
		  
		mIt.add(cheH);
		
		
		SettingItem cheNi = new SettingItem();
		cheNi.settingId = 101;
		cheNi.itemType = 0;
		cheNi.enabled  = true;
		cheNi.iconRes = R.drawable.ic_setting_breaking;
		cheNi.title = _act.getString(R.string.settings_breaking_title);
		cheNi.summary = _act.getString(R.string.settings_breaking_summary);
		cheNi.enabledMessage = _act.getString(R.string.settings_breaking_on);
		
		cheNi.disabledMessage = _act.getString(R.string.settings_breaking_off);
		
		
		mIt.add(cheNi);
		
		// Id 104 sits between 101 and 102 in the list but lies outside the 100–102 range that
		// saveEnabled reacts to.
		SettingItem cheTN = new SettingItem();
		cheTN.settingId = 104;
		cheTN.itemType = 0;
		cheTN.enabled  = true;
		cheTN.iconRes = R.drawable.ic_location_pin;
		cheTN.title = _act.getString(R.string.settings_local_news_title);
		cheTN.summary = _act.getString(R.string.settings_local_news_summary);
		cheTN.enabledMessage = _act.getString(R.string.settings_local_news_on);
		
		cheTN.disabledMessage = _act.getString(R.string.settings_local_news_off);
		
		
		mIt.add(cheTN);
		
		SettingItem chenotif = new SettingItem();
		chenotif.settingId = 102;
		chenotif.itemType = 0;
		chenotif.enabled  = true;
		chenotif.iconRes = R.drawable.ic_menu_saved;
		chenotif.title = _act.getString(R.string.settings_other_news_title);
		chenotif.summary = _act.getString(R.string.settings_other_news_summary);
		chenotif.enabledMessage = _act.getString(R.string.settings_other_news_on);
		
		chenotif.disabledMessage = _act.getString(R.string.settings_other_news_off);
		
		
		
		// Constructed here but added only at the end, after cowe.
		SettingItem chellsa = new SettingItem();
		chellsa.settingId = 201;
		chellsa.itemType = 0;
		chellsa.enabled  = true;
		chellsa.iconRes = R.drawable.ic_setting_messages;
		chellsa.title = _act.getString(R.string.settings_chat_messages_title);
		chellsa.summary = _act.getString(R.string.settings_chat_messages_summary);
		chellsa.enabledMessage = _act.getString(R.string.settings_chat_messages_on);
		
		chellsa.disabledMessage = _act.getString(R.string.settings_chat_messages_off);
		
		
		
		SettingItem cowe = new SettingItem();
		cowe.settingId = 301;
		cowe.itemType = 0;
		cowe.enabled  = true;
		cowe.iconRes = R.drawable.ic_setting_replies;
		cowe.title = _act.getString(R.string.settings_comment_replies_title);
		cowe.summary = _act.getString(R.string.settings_comment_replies_summary);
		cowe.enabledMessage = _act.getString(R.string.settings_comment_replies_on);
		
		cowe.disabledMessage = _act.getString(R.string.settings_comment_replies_off);
		
		
		// These three adds set the display order, which differs from construction order: the list
		// reads 100, 101, 104, 301, 201, 102.
		mIt.add(cowe);
		
		
		
		mIt.add(chellsa);
		mIt.add(chenotif);
		
		
		return mIt;
	}
	
	/**
	 * Builds the full settings screen as five sections: general, notifications, data, feed and
	 * about, each starting with a header row. Rows are created first and added afterwards, some
	 * only under conditions checked further down. Every call creates new SettingItem objects but
	 * reuses the static dialog instances.
	 */
	public  static ArrayList buildItems(Context ctx)
	{
		ArrayList mItems = new ArrayList();
		 //itemType : 0 checkbox, 1 click, 2 opens an activity
		SettingItem meditionseleclt = new SettingItem();
		// Activity row for the edition screen; added only after more than 10 launches when several
		// editions exist.
		meditionseleclt.settingId = 99;
		meditionseleclt.itemType = 2;
	
		meditionseleclt.title = ctx.getString(R.string.settings_edition_title);
		meditionseleclt.summary = ctx.getString(R.string.settings_edition_summary);
		
		meditionseleclt.iconRes = R.drawable.ic_setting_edition;
		meditionseleclt.targetActivity = SelectEditionActivity.class;
		 
		SettingItem mediSeleclt = new SettingItem();
		mediSeleclt.settingId = 99;
		mediSeleclt.itemType = 2;
	
		mediSeleclt.title = ctx.getString(R.string.settings_country_title);
		mediSeleclt.summary = ctx.getString(R.string.settings_edition_summary);
		
		// Below 10 launches the country row shows the chosen country, e.g. title Country (France)
		// and summary France when settings_country_title reads Country. A null country, a null or
		// empty title, or any exception keeps the generic texts.
		try { 
			CountryModel country = LocaleUtils2.getSelectedCountry(ctx);
			if(LocaleUtils2.getLaunchCount(ctx) <10 && country!=null && !(country.getTitle()==null) 
					&& !(country.getTitle().isEmpty()))
			{
				mediSeleclt.summary=country.getTitle();
				mediSeleclt.title = ctx.getString(R.string.settings_country_title)+" ("+country.getTitle()+")"; 
			}
		}catch (Exception ex )
		{
			
		}
		mediSeleclt.iconRes = R.drawable.ic_setting_edition;
		mediSeleclt.targetActivity = SelectCountryActivity.class;
		 
		SettingItem movoctopics = new SettingItem();
		movoctopics.settingId = 8;
		movoctopics.itemType = 1;
		movoctopics.title = ctx.getString(R.string.topics);
		movoctopics.summary = ctx.getString(R.string.settings_topics_summary);
		movoctopics.iconRes = R.drawable.ic_pill_interest ;
		
		// Dialog fragments live in static instance fields and are created on first use, so
		// repeated builds attach the same fragment object.
		if(selectTopicsGo.instance==null)
		{
			selectTopicsGo.instance= new selectTopicsGo();
		}
		
		
		movoctopics.dialog = selectTopicsGo.instance;
		
		SettingItem mymed = new SettingItem();
		mymed.settingId = 4;
		mymed.itemType = 1;
		mymed.title = ctx.getString(R.string.settings_my_sources_title);
		mymed.summary = ctx.getString(R.string.settings_my_sources_summary);
		mymed.iconRes = R.drawable.ic_setting_sources ;
		
		if(mySources.instance==null)
		{
			mySources.instance= new mySources();
		}
		
		
		mymed.dialog = mySources.instance;
		
		
		
		
		
		// Night-mode checkbox, id 1, off by default; it is the first setting updateState checks.
		SettingItem cheNO_I = new SettingItem();
		cheNO_I.settingId = 1;
		cheNO_I.itemType = 0;
		cheNO_I.enabled  = false;
		cheNO_I.iconRes = R.drawable.ic_setting_moon;
		cheNO_I.title = ctx.getString(R.string.settings_night_mode_title);
		cheNO_I.summary = ctx.getString(R.string.settings_night_mode_summary);
		cheNO_I.enabledMessage = ctx.getString(R.string.settings_night_mode_on);
		
		cheNO_I.disabledMessage = ctx.getString(R.string.settings_night_mode_off);
		
		
		
		SettingItem mylanguage = new SettingItem();
		mylanguage.settingId = 77;
		mylanguage.itemType = 0;
		mylanguage.enabled  = true;
		mylanguage.iconRes = R.drawable.ic_setting_language;
		mylanguage.title = ctx.getString(R.string.settings_startup_refresh_title);
		mylanguage.summary = ctx.getString(R.string.settings_startup_refresh_summary);
		mylanguage.enabledMessage = ctx.getString(R.string.settings_startup_refresh_on);
		
		mylanguage.disabledMessage = ctx.getString(R.string.settings_startup_refresh_off);
		
		
		SettingItem noimg = new SettingItem();
		noimg.settingId = 88;
		noimg.itemType = 0;
		noimg.enabled  = true;
		noimg.iconRes = R.drawable.ic_setting_sports_card;
		noimg.title = ctx.getString(R.string.settings_sports_card_title);
		noimg.summary = ctx.getString(R.string.settings_sports_card_summary);
		noimg.enabledMessage = ctx.getString(R.string.settings_sports_card_on);
		
		noimg.disabledMessage = ctx.getString(R.string.settings_sports_card_off);
		
		
		
		SettingItem snoimg = new SettingItem();
		snoimg.settingId = 888;
		snoimg.itemType = 0;
		snoimg.enabled  = true;
		snoimg.iconRes = R.drawable.ic_setting_weather_card;
		snoimg.title = ctx.getString(R.string.settings_weather_card_title);
		snoimg.summary = ctx.getString(R.string.settings_weather_card_summary);
		snoimg.enabledMessage = ctx.getString(R.string.settings_weather_card_on);
		
		snoimg.disabledMessage = ctx.getString(R.string.settings_weather_card_off);
		
		
		SettingItem snsoimg = new SettingItem();
		snsoimg.settingId = 999;
		snsoimg.itemType = 0;
		snsoimg.enabled  = true;
		snsoimg.iconRes = R.drawable.core_ic_newspaper;
		snsoimg.title = ctx.getString(R.string.settings_community_posts_title);
		snsoimg.summary = ctx.getString(R.string.settings_community_posts_summary);
		snsoimg.enabledMessage = ctx.getString(R.string.settings_community_posts_on);
		
		snsoimg.disabledMessage = ctx.getString(R.string.settings_community_posts_off);
		
		SettingItem mygold = new SettingItem();
		mygold.settingId = 777;
		mygold.itemType = 0;
		mygold.enabled  = true;
		mygold.iconRes = R.drawable.ic_verified_role;
		mygold.title = ctx.getString(R.string.settings_badges_title);
		mygold.summary = ctx.getString(R.string.settings_badges_summary);
		mygold.enabledMessage = ctx.getString(R.string.settings_badges_on);
		
		mygold.disabledMessage = ctx.getString(R.string.settings_badges_off);
		
		
		
		
		SettingItem myhope = new SettingItem();
		myhope.settingId = 555;
		myhope.itemType = 0;
		myhope.enabled  = true;
		myhope.iconRes = R.drawable.ic_setting_highlights;
		myhope.title = ctx.getString(R.string.settings_highlights_title);
		myhope.summary = ctx.getString(R.string.settings_highlights_summary);
		myhope.enabledMessage = ctx.getString(R.string.settings_highlights_on);
		
		myhope.disabledMessage = ctx.getString(R.string.settings_highlights_off);
		
		
		
		SettingItem myw = new SettingItem();
		myw.settingId = 666;
		myw.itemType = 0;
		myw.enabled  = true;
		myw.iconRes = R.drawable.ic_setting_suggestions;
		myw.title = ctx.getString(R.string.settings_suggestions_title);
		myw.summary = ctx.getString(R.string.settings_suggestions_summary);
		myw.enabledMessage = ctx.getString(R.string.settings_suggestions_on);
		
		myw.disabledMessage = ctx.getString(R.string.settings_suggestions_off);
		
		
		
		// Automatic night checkbox, id 11, off by default; updateState uses the clock only when id
		// 1 is off and this is on.
		SettingItem featureds = new SettingItem();
		featureds.settingId = 11;
		featureds.itemType = 0;
		featureds.enabled  = false;
		featureds.iconRes = R.drawable.ic_setting_auto_night;
		featureds.title = ctx.getString(R.string.settings_auto_night_title);
		featureds.summary = ctx.getString(R.string.settings_auto_night_summary);
		featureds.enabledMessage = ctx.getString(R.string.settings_auto_night_on);
		
		featureds.disabledMessage = ctx.getString(R.string.settings_auto_night_off);
		
		 
		ctx.getString(R.string.settings_notif_popup_title);
		ctx.getString(R.string.settings_notif_popup_summary);
		ctx.getString(R.string.settings_notif_popup_on);
		ctx.getString(R.string.settings_notif_popup_off);
		notificationsSettings.getInstance();
		
		  
		  SettingItem taghz = new SettingItem();
			taghz.settingId = 14;
			taghz.itemType = 0;
			taghz.enabled  = true;
			taghz.title = ctx.getString(R.string.settings_notif_sound_title);
			taghz.summary = ctx.getString(R.string.settings_notif_sound_summary);
			taghz.enabledMessage = ctx.getString(R.string.settings_notif_sound_on);
			
			taghz.disabledMessage = ctx.getString(R.string.settings_notif_sound_off);
			taghz.iconRes =  R.drawable.ic_menu_saved ;
			// A checkbox that also carries a dialog; this row, the vibration and pictures rows and
			// the notifications row each get the result of notificationsSettings.getInstance().
			taghz.dialog = notificationsSettings.getInstance();
			
		  
		  SettingItem showOverlimage = new SettingItem();
			showOverlimage.settingId = 30;
			showOverlimage.itemType = 0;
			showOverlimage.enabled  = true;
			showOverlimage.title = ctx.getString(R.string.settings_notif_vibration_title);
			showOverlimage.summary = ctx.getString(R.string.settings_notif_vibration_summary);
			showOverlimage.enabledMessage = ctx.getString(R.string.settings_notif_vibration_on);
			
			showOverlimage.disabledMessage = ctx.getString(R.string.settings_notif_vibration_off);
			showOverlimage.iconRes =  R.drawable.ic_setting_vibration ;
			showOverlimage.dialog = notificationsSettings.getInstance();
			
			ctx.getString(R.string.settings_notif_led_title);
			ctx.getString(R.string.settings_notif_led_summary);
			ctx.getString(R.string.settings_notif_led_on);
			ctx.getString(R.string.settings_notif_led_off);
				  
		  SettingItem hearingsNotifs = new SettingItem();
			hearingsNotifs.settingId = 15;
			hearingsNotifs.itemType = 0;
			hearingsNotifs.enabled  = true;
			hearingsNotifs.title = ctx.getString(R.string.settings_notif_pictures_title);
			hearingsNotifs.summary = ctx.getString(R.string.settings_notif_pictures_summary);
			hearingsNotifs.enabledMessage = ctx.getString(R.string.settings_notif_pictures_on);
			
			hearingsNotifs.disabledMessage = ctx.getString(R.string.settings_notif_pictures_off);
			hearingsNotifs.iconRes =  R.drawable.ic_setting_images;
			hearingsNotifs.dialog = notificationsSettings.getInstance(); 
			
		  // Clickable row (type 1) using the same dialog source as the three checkboxes above.
		  SettingItem notifs = new SettingItem();
		  notifs.settingId = 2;
		  notifs.itemType = 1;
		  notifs.title = ctx.getString(R.string.settings_notifications_title);
		  notifs.summary = ctx.getString(R.string.settings_notifications_summary);
		  notifs.iconRes = R.drawable.ic_menu_saved ;
		  notifs.dialog = notificationsSettings.getInstance();
		  
		  
		  SettingItem reqNotifs = new SettingItem();
		  reqNotifs.settingId = 22;
		  reqNotifs.itemType = 1;
		  reqNotifs.title = ctx.getString(R.string.settings_notif_frequency_title);
		  reqNotifs.summary = ctx.getString(R.string.settings_notif_frequency_summary);
		  reqNotifs.iconRes = R.drawable.ic_setting_breaking ;
		  
		  if(PopNotifsRequest.instance==null)
		  {
			  PopNotifsRequest.instance= new PopNotifsRequest();
		  }
		  
		  
		  reqNotifs.dialog = PopNotifsRequest.instance;
		  
		  SettingItem csn_menu1 = new SettingItem();
		  csn_menu1.settingId = 3;
		  csn_menu1.itemType = 0;
		  csn_menu1.enabled  = true;
		  csn_menu1.iconRes = R.drawable.ic_setting_images ;
		  csn_menu1.title = ctx.getString(R.string.settings_show_images_title);
		  csn_menu1.summary = ctx.getString(R.string.settings_show_images_summary);
		  csn_menu1.enabledMessage = ctx.getString(R.string.settings_show_images_on);
		  csn_menu1.disabledMessage = ctx.getString(R.string.settings_show_images_off);
		  
		  
		  SettingItem fast_n = new SettingItem();
		  fast_n.settingId = 20;
		  fast_n.itemType = 0;
		  fast_n.enabled  = false;
		  fast_n.iconRes = R.drawable.ic_setting_fast_mode ;
		  fast_n.title = ctx.getString(R.string.settings_fast_mode_title);
		  fast_n.summary =  ctx.getString(R.string.settings_fast_mode_summary);
		  fast_n.enabledMessage = ctx.getString(R.string.settings_fast_mode_on);
		  fast_n.disabledMessage = ctx.getString(R.string.settings_fast_mode_off);
		  
		  
		  SettingItem notifsNow = new SettingItem();
		  notifsNow.settingId = 17;
		  notifsNow.itemType = 0;
		  notifsNow.enabled  = false;
		  notifsNow.iconRes = R.drawable.ic_setting_mobile_data ;
		  notifsNow.title = ctx.getString(R.string.settings_save_mobile_data_title);
		  notifsNow.summary = notifsNow.summary = ctx.getString(R.string.settings_save_mobile_data_summary);
		  notifsNow.enabledMessage = ctx.getString(R.string.settings_save_mobile_data_on);
		  notifsNow.disabledMessage = ctx.getString(R.string.settings_save_mobile_data_off);
		  
		  SettingItem cnotifs = new SettingItem();
		  cnotifs.settingId = 18;
		  cnotifs.itemType = 0;
		  cnotifs.enabled  = false;
		  cnotifs.iconRes = R.drawable.ic_setting_battery ;
		  cnotifs.title = ctx.getString(R.string.settings_save_battery_title);
		  cnotifs.summary = cnotifs.summary = ctx.getString(R.string.settings_save_battery_summary);
		  cnotifs.enabledMessage = ctx.getString(R.string.settings_save_battery_on);
		  cnotifs.disabledMessage = ctx.getString(R.string.settings_save_battery_off);
		  
		  SettingItem notifsBring = new SettingItem();
		  notifsBring.settingId = 19;
		  notifsBring.itemType = 0;
		  notifsBring.enabled  = false;
		  notifsBring.iconRes = R.drawable.ic_setting_save_data ;
		  notifsBring.title = ctx.getString(R.string.settings_save_data_always_title);
		  notifsBring.summary = notifsBring.summary = ctx.getString(R.string.settings_save_data_always_summary);
		  notifsBring.enabledMessage = ctx.getString(R.string.settings_save_data_always_on);
		  notifsBring.disabledMessage = ctx.getString(R.string.settings_save_data_always_off);
		  
		  SettingItem sma = new SettingItem();
		// Mute-all checkbox, id 6, off by default; saving it starts the server background thread
		// in saveEnabled.
		sma.settingId = 6;
		  sma.itemType = 0;
		  sma.enabled  = false;
		  sma.iconRes = R.drawable.ic_notifications_on ;
		  sma.title = ctx.getString(R.string.settings_mute_all_title);
		  sma.summary = ctx.getString(R.string.settings_mute_all_summary);
		  sma.enabledMessage = ctx.getString(R.string.settings_mute_all_on);
		  sma.disabledMessage = ctx.getString(R.string.settings_mute_all_off);
		  
		
		  
		  
		  SettingItem cas = new SettingItem();
		  cas.settingId = 17;
		  cas.itemType = 1;
		  cas.title = ctx.getString(R.string.settings_blocked_users_title);
		  cas.summary = ctx.getString(R.string.settings_blocked_users_summary);
		  cas.iconRes = R.drawable.ic_setting_account ;
		  
		  if(popblockedusers.instance==null)
		  {
			  popblockedusers.instance= new popblockedusers();
		  }
		  
		  
		  cas.dialog = popblockedusers.instance;
		  
		  SettingItem fhk =   new SettingItem();
		  fhk.settingId = 23;
		  fhk.itemType = 1;
		  fhk.title = ctx.getString(R.string.settings_quiet_hours_title);
		  // The summary is the quiet-hours range from AppSettings, not a string resource.
		  fhk.summary = AppSettings.getTimeRangeLabel(ctx);
		  fhk.iconRes = R.drawable.ic_setting_moon ;
		  
		  
		  if(pop_manage_sleeping.instance==null)
		  {
			  pop_manage_sleeping.instance= new pop_manage_sleeping();
		  }
		  
		  
		  fhk.dialog = pop_manage_sleeping.instance;
		  
		  
		  SettingItem nd = new SettingItem();
		  nd.settingId = 24;
		  nd.itemType = 1;
		  nd.title = ctx.getString(R.string.settings_open_links_title);
		  nd.summary = ctx.getString(R.string.settings_open_links_summary);
		  nd.iconRes = R.drawable.ic_setting_links ;
		  
		  if(pop_pageloader_choices.instance==null)
		  {
			  pop_pageloader_choices.instance= new pop_pageloader_choices();
		  }
		  nd.dialog = pop_pageloader_choices.instance;
		  SettingItem pp = new SettingItem();
		  pp.settingId = 5;
		  pp.itemType = 1;
		  pp.title = ctx.getString(R.string.settings_privacy_policy_title);
		  pp.summary = ctx.getString(R.string.settings_privacy_policy_summary);
		  pp.iconRes = R.drawable.ic_setting_privacy ;
		  // If creating the privacy dialog throws, pp keeps a null dialog and is still added to
		  // the list.
		  try {
			  if(privacyPolicy.instance==null)
			  {
				  privacyPolicy.instance=new privacyPolicy();
			  }
			  pp.dialog = privacyPolicy.instance; 
		  } catch (Exception ex) {
			  
		}
		  SettingItem tall = new SettingItem();
		  tall.settingId = 7;
		  tall.itemType = 1;
		  tall.title = ctx.getString(R.string.settings_rate_app_title);
		  tall.summary = ctx.getString(R.string.settings_rate_app_summary);
		  tall.iconRes = R.drawable.ic_setting_star ;
		  if(smartAppReviewSteps.instance==null)
		  {
			  smartAppReviewSteps.instance = new  smartAppReviewSteps();
		  }
		  
		  tall.dialog = smartAppReviewSteps.instance;
		  
		  SettingItem shareApp = new SettingItem();
		  shareApp.settingId = 16;
		  shareApp.itemType = 1;
		  shareApp.title = ctx.getString(R.string.settings_share_app_title);
		  shareApp.summary = ctx.getString(R.string.settings_share_app_summary);
		  shareApp.iconRes = R.drawable.ic_setting_share ;
		  if(com.example.hmo.bns.pops.shareApp.instance ==null)
		  {
			  com.example.hmo.bns.pops.shareApp.instance = new com.example.hmo.bns.pops.shareApp();
		  }
		  shareApp.dialog = com.example.hmo.bns.pops.shareApp.instance;
		  
		  SettingItem contact = new SettingItem();
		  contact.settingId = 7;
		  contact.itemType = 1;
		  contact.title = ctx.getString(R.string.settings_contact_us_title);
		  contact.summary = ctx.getString(R.string.settings_contact_us_summary);
		  contact.iconRes = R.drawable.ic_contact ;
		  if(com.example.hmo.bns.pops.contactUs.instance==null)
		  {
			  com.example.hmo.bns.pops.contactUs.instance=new contactUs();
		  }
		  contact.dialog = com.example.hmo.bns.pops.contactUs.instance;
		  
		  SettingItem pb = new SettingItem();
		  pb.settingId = 20;
		  pb.itemType = 1;
		  pb.title = ctx.getString(R.string.settings_delete_account_title);
		  pb.summary = ctx.getString(R.string.settings_delete_account_summary);
		  pb.iconRes = R.drawable.ic_setting_account ;
		  
		  
		  // Headers use the two-argument constructor, so their id is -1.
		  SettingItem head = new SettingItem(ctx.getString(R.string.settings_section_general),R.drawable.ic_settings_section_general);
		  mItems.add(head);
		  
		  // Launch count picks the edition or country row: above 10 the edition row (when several
		  // editions exist), below 10 the country row. At exactly 10 neither is added; e.g. 3
		  // launches add the country row, 15 launches with one edition add neither.
		  if(LocaleUtils2.getLaunchCount(ctx) > 10 && LocaleUtils2.hasManyEditions(ctx))
		  {
			  mItems.add((Object) meditionseleclt);	  
		  }
		  
		
		  if(LocaleUtils2.getLaunchCount(ctx) <10)
		  {
			  mItems.add((Object) mediSeleclt);	  
		  }
		
		
		mItems.add((Object) movoctopics); 
		 
		 
		  mItems.add((Object) mymed);
		  
		  
		  
		  SettingItem headAff = new SettingItem(ctx.getString(R.string.settings_section_notifications),R.drawable.ic_settings_section_notifications);
		  
		  
		  mItems.add(headAff);
		  mItems.add(taghz);
		  mItems.add(showOverlimage);
		  mItems.add(hearingsNotifs);
		  
		  mItems.add(notifs);
		  mItems.add(reqNotifs);
		  
		  
		  mItems.add(fhk);
			
		  mItems.add(sma);
		  
		  SettingItem headN = new SettingItem(ctx.getString(R.string.settings_section_data),R.drawable.ic_settings_section_data);
		  mItems.add(headN);
		  
		  
		  
		  mItems.add(csn_menu1);
		  mItems.add(fast_n);
		  mItems.add(notifsNow);
		  mItems.add(cnotifs);
		  mItems.add(notifsBring);
		  
		  SettingItem secondheader = new SettingItem(ctx.getString(R.string.settings_section_feed),R.drawable.ic_settings_section_feed);
		  mItems.add(secondheader);
		  
		  // Signed-in user or null; null hides community posts, badges, highlights, blocked users
		  // and delete account.
		  User gU = User.loadCurrentUser(ctx);
		  
		  mItems.add(snoimg);
		  mItems.add(noimg);
		  if(gU !=null)
		  {
			  mItems.add(snsoimg);
		  }
		  
		  
		  mItems.add(myw);
		  if(gU != null)
		  {
			  mItems.add(mygold);
			  mItems.add(myhope);
		  }
		  
		  mItems.add(mylanguage);
		  mItems.add(cheNO_I);
		  mItems.add(featureds);
		  mItems.add(nd);
		  
		  
		  
		  SettingItem fifthH = new SettingItem(ctx.getString(R.string.settings_section_about),R.drawable.ic_settings_section_about);
		  
		  mItems.add(fifthH);
		  
		  
		  if(gU != null)
		  {
			  mItems.add(cas);
		  }
		  mItems.add(pp);
		  mItems.add(tall);
		  mItems.add(shareApp);
		  mItems.add(contact);
		  
		  if(gU != null)
		  {
			  mItems.add(pb);
		  }
		  
		  // Published only once the list is complete, so readers of menuItems never see a
		  // half-built list.
		  menuItems = mItems;
		// E.g. a signed-in user at 3 launches gets 36 entries including 5 headers; signed out, 31.
		return mItems;
	}
	
	    
}
