package unnamed;

import android.content.ContentValues;
import androidx.appcompat.app.AppCompatDelegate;
import android.content.Context;
import android.app.DialogFragment;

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

/**
 * One row of the settings list. A settingId of -1 marks a section header row. Checkbox rows keep
 * their on/off state in the Settings table, keyed by settingId.
 */
public class SettingItem {
	/**
	 * Holds the list most recently built by buildItems. It is volatile, so other threads see the
	 * new reference once it is replaced.
	 */
	public static volatile ArrayList menuItems = new ArrayList();

	public int settingId = 0;
	public int iconRes = 0;
	public int itemType = 0;
	public boolean enabled = true;
	public String title = "";
	public String summary = "";
	public String enabledMessage = "Enabled successfully";
	public String disabledMessage = "Disabled with success";
	public DialogFragment dialog = null;
	public Class targetActivity = null;
	
	/**
	 * Returns the fallback p when the database lookup throws, so callers always get a boolean.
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
	 * The in-memory field is passed as the default, and it is also returned if the lookup throws.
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
	 * The field is updated first, so isEnabled's fallback matches what was just saved, even if the
	 * write below fails.
	 */
	public void saveEnabled(Context _act,boolean enabled)
	{
		this.enabled = enabled;
		// The result is discarded. The call comes before the direct use of the static
		// AppDatabase.database below.
		AppDatabase.getInstance(_act);
		// Deleting before inserting leaves at most one row per id. The value is stored as "ok" or
		// "ko" rather than as a boolean.
		AppDatabase.database.execSQL("DELETE FROM Settings WHERE id="+this.settingId);
		ContentValues _setting_ = new ContentValues();
		String _endis = this.enabled?"ok":"ko";
		_setting_.put("id", this.settingId);
		_setting_.put("svalue",_endis );
		AppDatabase.database.insert("Settings", null, _setting_);
		// 99 < id < 103 matches only 100, 101 and 102, so 104 is excluded. Id 6 is the other case
		// that restarts the background thread.
		if((settingId > 99 && settingId < 103) || settingId==6)
		{
			ServerApi.startBackgroundThread(_act);
		}
		
		// Runs on every save. If starting the thread fails, it is only logged, and the saved value
		// stays.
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
		this.settingId = -1;
		this.title = title;
		this.iconRes = iconRes;
	
	}
	
	public SettingItem()
	{
	}
	
	/**
	 * Setting 1 takes priority: when it is on, setting 11 is never checked. With both off, the
	 * value passed is -1. Any exception leaves w9 untouched.
	 */
	public static void updateState(Context _act)
	{
		try {
			if(readSetting(1,_act,false))
			{
				
				AppCompatDelegate.setDefaultNightMode(2);
				
				return;
			}
			if(readSetting(11,_act,false))
			{
				OkHttpClient client = AppSettings.httpClient;
				Calendar  c = Calendar.getInstance();  
				c.setTime(new Date());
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
			AppCompatDelegate.setDefaultNightMode(-1);
		} catch (Exception e) {
		}
	}
	/**
	 * Builds the six checkbox rows, all defaulting to enabled. The list order is 100, 101, 104,
	 * 301, 201, 102. This differs from the order in which the rows are created.
	 */
	public  static ArrayList buildDefaultItems(Context _act)
	{
		ArrayList mIt = new ArrayList();
		
		SettingItem cheH = new SettingItem();
		cheH.settingId = 100;
		cheH.itemType = 0;
		cheH.enabled  = true;
		cheH.iconRes = 2131232300;
		  cheH.title = _act.getString(2131951739);
		
		  cheH.summary = _act.getString(2131951740);
		  cheH.enabledMessage = _act.getString(2131951742);
		  
		  cheH.disabledMessage = _act.getString(2131951741);
		  
		mIt.add(cheH);
		
		
		SettingItem cheNi = new SettingItem();
		cheNi.settingId = 101;
		cheNi.itemType = 0;
		cheNi.enabled  = true;
		cheNi.iconRes = 2131232231;
		cheNi.title = _act.getString(2131951624);
		cheNi.summary = _act.getString(2131951625);
		cheNi.enabledMessage = _act.getString(2131951627);
		
		cheNi.disabledMessage = _act.getString(2131951626);
		
		
		mIt.add(cheNi);
		
		SettingItem cheTN = new SettingItem();
		cheTN.settingId = 104;
		cheTN.itemType = 0;
		cheTN.enabled  = true;
		cheTN.iconRes = 2131232263;
		cheTN.title = _act.getString(2131952552);
		cheTN.summary = _act.getString(2131952680);
		cheTN.enabledMessage = _act.getString(2131952993);
		
		cheTN.disabledMessage = _act.getString(2131952992);
		
		
		mIt.add(cheTN);
		
		SettingItem chenotif = new SettingItem();
		chenotif.settingId = 102;
		chenotif.itemType = 0;
		chenotif.enabled  = true;
		chenotif.iconRes = 2131232227;
		chenotif.title = _act.getString(2131951724);
		chenotif.summary = _act.getString(2131951725);
		chenotif.enabledMessage = _act.getString(2131951727);
		
		chenotif.disabledMessage = _act.getString(2131951726);
		
		
		
		SettingItem chellsa = new SettingItem();
		chellsa.settingId = 201;
		chellsa.itemType = 0;
		chellsa.enabled  = true;
		chellsa.iconRes = 2131232237;
		chellsa.title = _act.getString(2131952790);
		chellsa.summary = _act.getString(2131952784);
		chellsa.enabledMessage = _act.getString(2131952785);
		
		chellsa.disabledMessage = _act.getString(2131952789);
		
		
		
		SettingItem cowe = new SettingItem();
		cowe.settingId = 301;
		cowe.itemType = 0;
		cowe.enabled  = true;
		cowe.iconRes = 2131232253;
		cowe.title = _act.getString(2131952080);
		cowe.summary = _act.getString(2131952077);
		cowe.enabledMessage = _act.getString(2131952079);
		
		cowe.disabledMessage = _act.getString(2131952078);
		
		
		mIt.add(cowe);
		
		
		
		// Added after cowe on purpose to keep that order; chellsa and chenotif were created
		// earlier.
		mIt.add(chellsa);
		mIt.add(chenotif);
		
		
		return mIt;
	}
	
	/**
	 * Builds the full settings list and publishes it through menuItems. Rows whose ids differ in a
	 * shared Settings row (17, 7, 20 appear twice) cannot be told apart by settingId alone.
	 */
	public  static ArrayList buildItems(Context ctx)
	{
		ArrayList mItems = new ArrayList();
		 //itemType : 0 checkbox, 1 click, 2 opens an activity
		SettingItem meditionseleclt = new SettingItem();
		// Shares id 99 with the country picker below. At most one of the two is ever added.
		meditionseleclt.settingId = 99;
		meditionseleclt.itemType = 2;
	
		meditionseleclt.title = ctx.getString(2131953579);
		meditionseleclt.summary = ctx.getString(2131951659);
		
		meditionseleclt.iconRes = 2131232261;
		meditionseleclt.targetActivity = SelectEditionActivity.class;
		 
		SettingItem mediSeleclt = new SettingItem();
		mediSeleclt.settingId = 99;
		mediSeleclt.itemType = 2;
	
		mediSeleclt.title = ctx.getString(2131951997);
		mediSeleclt.summary = ctx.getString(2131951659);
		
		try { 
			CountryModel country = LocaleUtils2.getSelectedCountry(ctx);
			// The country name is shown only during the first 9 launches, and only when it is
			// non-empty. If anything throws, the default title and summary are kept.
			if(LocaleUtils2.getLaunchCount(ctx) <10 && country!=null && !(country.getTitle()==null) 
					&& !(country.getTitle().isEmpty()))
			{
				mediSeleclt.summary=country.getTitle();
				mediSeleclt.title = ctx.getString(2131951997)+" ("+country.getTitle()+")"; 
			}
		}catch (Exception ex )
		{
			
		}
		mediSeleclt.iconRes = 2131232261;
		mediSeleclt.targetActivity = SelectCountryActivity.class;
		 
		SettingItem movoctopics = new SettingItem();
		movoctopics.settingId = 8;
		movoctopics.itemType = 1;
		movoctopics.title = ctx.getString(2131953924);
		movoctopics.summary = ctx.getString(2131951695);
		movoctopics.iconRes = 2131232299 ;
		
		// Dialogs are created once and reused. Every rebuilt list points at the same fragment
		// instance.
		if(selectTopicsGo.instance==null)
		{
			selectTopicsGo.instance= new selectTopicsGo();
		}
		
		
		movoctopics.dialog = selectTopicsGo.instance;
		
		SettingItem mymed = new SettingItem();
		mymed.settingId = 4;
		mymed.itemType = 1;
		mymed.title = ctx.getString(2131951757);
		mymed.summary = ctx.getString(2131951758);
		mymed.iconRes = 2131232282 ;
		
		if(mySources.instance==null)
		{
			mySources.instance= new mySources();
		}
		
		
		mymed.dialog = mySources.instance;
		
		
		
		
		
		SettingItem cheNO_I = new SettingItem();
		cheNO_I.settingId = 1;
		cheNO_I.itemType = 0;
		cheNO_I.enabled  = false;
		cheNO_I.iconRes = 2131232266;
		cheNO_I.title = ctx.getString(2131951696);
		cheNO_I.summary = ctx.getString(2131951697);
		cheNO_I.enabledMessage = ctx.getString(2131951699);
		
		cheNO_I.disabledMessage = ctx.getString(2131951698);
		
		
		
		SettingItem mylanguage = new SettingItem();
		mylanguage.settingId = 77;
		mylanguage.itemType = 0;
		mylanguage.enabled  = true;
		mylanguage.iconRes = 2131232292;
		mylanguage.title = ctx.getString(2131951909);
		mylanguage.summary = ctx.getString(2131951910);
		mylanguage.enabledMessage = ctx.getString(2131951970);
		
		mylanguage.disabledMessage = ctx.getString(2131951969);
		
		
		SettingItem noimg = new SettingItem();
		noimg.settingId = 88;
		noimg.itemType = 0;
		noimg.enabled  = true;
		noimg.iconRes = 2131232289;
		noimg.title = ctx.getString(2131953756);
		noimg.summary = ctx.getString(2131953757);
		noimg.enabledMessage = ctx.getString(2131953759);
		
		noimg.disabledMessage = ctx.getString(2131953758);
		
		
		
		SettingItem snoimg = new SettingItem();
		snoimg.settingId = 888;
		snoimg.itemType = 0;
		snoimg.enabled  = true;
		snoimg.iconRes = 2131232242;
		snoimg.title = ctx.getString(2131954065);
		snoimg.summary = ctx.getString(2131954064);
		snoimg.enabledMessage = ctx.getString(2131954067);
		
		snoimg.disabledMessage = ctx.getString(2131954066);
		
		
		SettingItem snsoimg = new SettingItem();
		snsoimg.settingId = 999;
		snsoimg.itemType = 0;
		snsoimg.enabled  = true;
		snsoimg.iconRes = 2131232223;
		snsoimg.title = ctx.getString(2131953288);
		snsoimg.summary = ctx.getString(2131953289);
		snsoimg.enabledMessage = ctx.getString(2131953291);
		
		snsoimg.disabledMessage = ctx.getString(2131953290);
		
		SettingItem mygold = new SettingItem();
		mygold.settingId = 777;
		mygold.itemType = 0;
		mygold.enabled  = true;
		mygold.iconRes = 2131232272;
		mygold.title = ctx.getString(2131953428);
		mygold.summary = ctx.getString(2131953429);
		mygold.enabledMessage = ctx.getString(2131952203);
		
		mygold.disabledMessage = ctx.getString(2131952202);
		
		
		
		
		SettingItem myhope = new SettingItem();
		myhope.settingId = 555;
		myhope.itemType = 0;
		myhope.enabled  = true;
		myhope.iconRes = 2131232273;
		myhope.title = ctx.getString(2131951839);
		myhope.summary = ctx.getString(2131951840);
		myhope.enabledMessage = ctx.getString(2131951842);
		
		myhope.disabledMessage = ctx.getString(2131951841);
		
		
		
		SettingItem myw = new SettingItem();
		myw.settingId = 666;
		myw.itemType = 0;
		myw.enabled  = true;
		myw.iconRes = 2131232275;
		myw.title = ctx.getString(2131954037);
		myw.summary = ctx.getString(2131953633);
		myw.enabledMessage = ctx.getString(2131954039);
		
		myw.disabledMessage = ctx.getString(2131954038);
		
		
		
		SettingItem featureds = new SettingItem();
		featureds.settingId = 11;
		featureds.itemType = 0;
		featureds.enabled  = false;
		featureds.iconRes = 2131232234;
		featureds.title = ctx.getString(2131953660);
		featureds.summary = ctx.getString(2131953661);
		featureds.enabledMessage = ctx.getString(2131953663);
		
		featureds.disabledMessage = ctx.getString(2131953662);
		
		 
		ctx.getString(2131951753);
		ctx.getString(2131951754);
		ctx.getString(2131951756);
		ctx.getString(2131951755);
		notificationsSettings.getInstance();
		
		  
		  SettingItem taghz = new SettingItem();
			taghz.settingId = 14;
			taghz.itemType = 0;
			taghz.enabled  = true;
			taghz.title = ctx.getString(2131951707);
			taghz.summary = ctx.getString(2131951708);
			taghz.enabledMessage = ctx.getString(2131951710);
			
			taghz.disabledMessage = ctx.getString(2131951709);
			taghz.iconRes =  2131232227 ;
			// taghz, showOverlimage, hearingsNotifs and notifs all share the single
			// notificationsSettings instance.
			taghz.dialog = notificationsSettings.getInstance();
			
		  
		  SettingItem showOverlimage = new SettingItem();
			showOverlimage.settingId = 30;
			showOverlimage.itemType = 0;
			showOverlimage.enabled  = true;
			showOverlimage.title = ctx.getString(2131951711);
			showOverlimage.summary = ctx.getString(2131951712);
			showOverlimage.enabledMessage = ctx.getString(2131951714);
			
			showOverlimage.disabledMessage = ctx.getString(2131951713);
			showOverlimage.iconRes =  2131232303 ;
			showOverlimage.dialog = notificationsSettings.getInstance();
			
			ctx.getString(2131951703);
			ctx.getString(2131951704);
			ctx.getString(2131952256);
			ctx.getString(2131952217);
				  
		  SettingItem hearingsNotifs = new SettingItem();
			hearingsNotifs.settingId = 15;
			hearingsNotifs.itemType = 0;
			hearingsNotifs.enabled  = true;
			hearingsNotifs.title = ctx.getString(2131951715);
			hearingsNotifs.summary = ctx.getString(2131951716);
			hearingsNotifs.enabledMessage = ctx.getString(2131951718);
			
			hearingsNotifs.disabledMessage = ctx.getString(2131951717);
			hearingsNotifs.iconRes =  2131232259;
			hearingsNotifs.dialog = notificationsSettings.getInstance(); 
			
		  SettingItem notifs = new SettingItem();
		  notifs.settingId = 2;
		  notifs.itemType = 1;
		  notifs.title = ctx.getString(2131951705);
		  notifs.summary = ctx.getString(2131951706);
		  notifs.iconRes = 2131232227 ;
		  notifs.dialog = notificationsSettings.getInstance();
		  
		  
		  SettingItem reqNotifs = new SettingItem();
		  reqNotifs.settingId = 22;
		  reqNotifs.itemType = 1;
		  reqNotifs.title = ctx.getString(2131951948);
		  reqNotifs.summary = ctx.getString(2131951949);
		  reqNotifs.iconRes = 2131232231 ;
		  
		  if(PopNotifsRequest.instance==null)
		  {
			  PopNotifsRequest.instance= new PopNotifsRequest();
		  }
		  
		  
		  reqNotifs.dialog = PopNotifsRequest.instance;
		  
		  SettingItem csn_menu1 = new SettingItem();
		  csn_menu1.settingId = 3;
		  csn_menu1.itemType = 0;
		  csn_menu1.enabled  = true;
		  csn_menu1.iconRes = 2131232259 ;
		  csn_menu1.title = ctx.getString(2131951641);
		  csn_menu1.summary = ctx.getString(2131951642);
		  csn_menu1.enabledMessage = ctx.getString(2131951648);
		  csn_menu1.disabledMessage = ctx.getString(2131951643);
		  
		  
		  SettingItem fast_n = new SettingItem();
		  fast_n.settingId = 20;
		  fast_n.itemType = 0;
		  fast_n.enabled  = false;
		  fast_n.iconRes = 2131232255 ;
		  fast_n.title = ctx.getString(2131952954);
		  fast_n.summary =  ctx.getString(2131952955);
		  fast_n.enabledMessage = ctx.getString(2131951651);
		  fast_n.disabledMessage = ctx.getString(2131951646);
		  
		  
		  SettingItem notifsNow = new SettingItem();
		  notifsNow.settingId = 17;
		  notifsNow.itemType = 0;
		  notifsNow.enabled  = false;
		  notifsNow.iconRes = 2131232288 ;
		  notifsNow.title = ctx.getString(2131953552);
		  notifsNow.summary = notifsNow.summary = ctx.getString(2131953999);
		  notifsNow.enabledMessage = ctx.getString(2131951650);
		  notifsNow.disabledMessage = ctx.getString(2131951645);
		  
		  SettingItem cnotifs = new SettingItem();
		  cnotifs.settingId = 18;
		  cnotifs.itemType = 0;
		  cnotifs.enabled  = false;
		  cnotifs.iconRes = 2131232226 ;
		  cnotifs.title = ctx.getString(2131951925);
		  cnotifs.summary = cnotifs.summary = ctx.getString(2131953548);
		  cnotifs.enabledMessage = ctx.getString(2131951649);
		  cnotifs.disabledMessage = ctx.getString(2131951644);
		  
		  SettingItem notifsBring = new SettingItem();
		  notifsBring.settingId = 19;
		  notifsBring.itemType = 0;
		  notifsBring.enabled  = false;
		  notifsBring.iconRes = 2131232248 ;
		  notifsBring.title = ctx.getString(2131952797);
		  notifsBring.summary = notifsBring.summary = ctx.getString(2131951845);
		  notifsBring.enabledMessage = ctx.getString(2131951652);
		  notifsBring.disabledMessage = ctx.getString(2131951647);
		  
		  SettingItem sma = new SettingItem();
		sma.settingId = 6;
		  sma.itemType = 0;
		  sma.enabled  = false;
		  sma.iconRes = 2131232270 ;
		  sma.title = ctx.getString(2131951654);
		  sma.summary = ctx.getString(2131951655);
		  sma.enabledMessage = ctx.getString(2131951657);
		  sma.disabledMessage = ctx.getString(2131951656);
		  
		
		  
		  
		  SettingItem cas = new SettingItem();
		  // Shares id 17 with the notifsNow checkbox, but this row is a click row.
		  cas.settingId = 17;
		  cas.itemType = 1;
		  cas.title = ctx.getString(2131951622);
		  cas.summary = ctx.getString(2131951623);
		  cas.iconRes = 2131232230 ;
		  
		  if(popblockedusers.instance==null)
		  {
			  popblockedusers.instance= new popblockedusers();
		  }
		  
		  
		  cas.dialog = popblockedusers.instance;
		  
		  SettingItem fhk =   new SettingItem();
		  fhk.settingId = 23;
		  fhk.itemType = 1;
		  fhk.title = ctx.getString(2131953657);
		  // The summary is the quiet-hours range from AppSettings, not a string resource.
		  fhk.summary = AppSettings.getTimeRangeLabel(ctx);
		  fhk.iconRes = 2131232266 ;
		  
		  
		  if(pop_manage_sleeping.instance==null)
		  {
			  pop_manage_sleeping.instance= new pop_manage_sleeping();
		  }
		  
		  
		  fhk.dialog = pop_manage_sleeping.instance;
		  
		  
		  SettingItem nd = new SettingItem();
		  nd.settingId = 24;
		  nd.itemType = 1;
		  nd.title = ctx.getString(2131952172);
		  nd.summary = ctx.getString(2131952173);
		  nd.iconRes = 2131232254 ;
		  
		  if(pop_pageloader_choices.instance==null)
		  {
			  pop_pageloader_choices.instance= new pop_pageloader_choices();
		  }
		  nd.dialog = pop_pageloader_choices.instance;
		  SettingItem pp = new SettingItem();
		  pp.settingId = 5;
		  pp.itemType = 1;
		  pp.title = ctx.getString(2131951735);
		  pp.summary = ctx.getString(2131951736);
		  pp.iconRes = 2131232287 ;
		  // If creating the dialog throws, pp keeps a null dialog and is still added to the list.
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
		  tall.title = ctx.getString(2131951766);
		  tall.summary = ctx.getString(2131951767);
		  tall.iconRes = 2131232290 ;
		  if(smartAppReviewSteps.instance==null)
		  {
			  smartAppReviewSteps.instance = new  smartAppReviewSteps();
		  }
		  
		  tall.dialog = smartAppReviewSteps.instance;
		  
		  SettingItem shareApp = new SettingItem();
		  shareApp.settingId = 16;
		  shareApp.itemType = 1;
		  shareApp.title = ctx.getString(2131953608);
		  shareApp.summary = ctx.getString(2131953607);
		  shareApp.iconRes = 2131232286 ;
		  if(com.example.hmo.bns.pops.shareApp.instance ==null)
		  {
			  com.example.hmo.bns.pops.shareApp.instance = new com.example.hmo.bns.pops.shareApp();
		  }
		  shareApp.dialog = com.example.hmo.bns.pops.shareApp.instance;
		  
		  SettingItem contact = new SettingItem();
		  contact.settingId = 7;
		  contact.itemType = 1;
		  contact.title = ctx.getString(2131951632);
		  contact.summary = ctx.getString(2131951633);
		  contact.iconRes = 2131232256 ;
		  if(com.example.hmo.bns.pops.contactUs.instance==null)
		  {
			  com.example.hmo.bns.pops.contactUs.instance=new contactUs();
		  }
		  contact.dialog = com.example.hmo.bns.pops.contactUs.instance;
		  
		  SettingItem pb = new SettingItem();
		  pb.settingId = 20;
		  pb.itemType = 1;
		  pb.title = ctx.getString(2131952183);
		  pb.summary = ctx.getString(2131952182);
		  pb.iconRes = 2131232230 ;
		  
		  
		  SettingItem head = new SettingItem(ctx.getString(2131951634),2131231428);
		  mItems.add(head);
		  
		  // The launch count decides which picker appears. Under 10 gives the country picker; over
		  // 10 gives the edition picker, if allowed. At exactly 10, neither is shown.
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
		  
		  
		  
		  SettingItem headAff = new SettingItem(ctx.getString(2131951702),2131231360);
		  
		  
		  mItems.add(headAff);
		  mItems.add(taghz);
		  mItems.add(showOverlimage);
		  mItems.add(hearingsNotifs);
		  
		  mItems.add(notifs);
		  mItems.add(reqNotifs);
		  
		  
		  mItems.add(fhk);
			
		  mItems.add(sma);
		  
		  SettingItem headN = new SettingItem(ctx.getString(2131951640),2131231451);
		  mItems.add(headN);
		  
		  
		  
		  mItems.add(csn_menu1);
		  mItems.add(fast_n);
		  mItems.add(notifsNow);
		  mItems.add(cnotifs);
		  mItems.add(notifsBring);
		  
		  SettingItem secondheader = new SettingItem(ctx.getString(2131951676),2131231770);
		  mItems.add(secondheader);
		  
		  // When no user is loaded, the rows for ids 999, 777, 555, cas and pb are left out.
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
		  
		  
		  
		  SettingItem fifthH = new SettingItem(ctx.getString(2131951728),2131231341);
		  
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
		  
		  // Assigned only after the list is complete, so readers never see a partly filled list.
		  menuItems = mItems;
		return mItems;
	}
	
	    
}
