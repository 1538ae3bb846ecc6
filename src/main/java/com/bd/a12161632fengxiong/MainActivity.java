package com.bd.a12161632fengxiong;

import android.app.FragmentTransaction;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseActivity {

	// used for encode/decode text, true means use decode, otherwise, no use decode 
	public static boolean decodeEnabled = true; 
	// used for changing different fragments.
	public static FragmentTransaction transaction;
	
    MainDbHelper dbHelper;
    SQLiteDatabase database;
    private TextView contentTab;
	private TextView favorateTab;
	private TextView setTab;
	private ContentFragment contentFragment;
	private ContentFragment favorateFragment;
	private EmptyFragment emptyFragment;
	private SetFragment setFragment;
	private TextView noteTab;
	/**
	 * 0 content, 1 favorites, 2 settings, 3 notes.
	 */
	private int selectedTab;
	private NoteFragment noteFragment;
	AdView adView; // banner ad
	private InterstitialAd interstitialAd; // Interstitial ad
	LinearLayout adLayout;
    boolean showAdOnLoad;
	
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}
	  
    private void loadInterstitial() {
    	if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
    		// Load ad if there is no ad in the interstitial ad 
    		AdRequest adRequest = new AdRequest.Builder().build();
    		interstitialAd.loadAd(adRequest);
    	}  
	}
	
	// initialize content, favorite, set and note
	private void initTabs() {
		contentTab = findViewById(R.id.txt_content);
		favorateTab = findViewById(R.id.txt_favorate);
		setTab = findViewById(R.id.txt_set);	
		noteTab = findViewById(R.id.txt_note);
		// setup on clicks
		contentTab.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showContentTab();
			}
		});
		
		favorateTab.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showFavorateTab();
			}
		});
		
		setTab.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// clear all tab select
				resetTabs();
				// this tab is selected
				setTab.setSelected(true); 
				// remember the selected tab
				selectedTab = 2;
				// initialize setFragment
				if (setFragment == null) {
					setFragment = new SetFragment();
				}
				// replace fragment container with setFragment, used to make setting
				transaction.replace(R.id.fragment_container, setFragment).commit();
			}
		});
		
		noteTab.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				resetTabs();
				noteTab.setSelected(true);
				selectedTab = 3;
				if (noteFragment == null) {
					noteFragment = new NoteFragment();
				}
				transaction.replace(R.id.fragment_container, noteFragment).commit();
			}
		});
	}
	
	// reset tabs to un-selected
	private void resetTabs() {
		contentTab.setSelected(false);
		favorateTab.setSelected(false);
		setTab.setSelected(false);
		noteTab.setSelected(false);
		// Each tab handler relies on this fresh transaction, so resetTabs must run before replace
		// and commit.
		transaction = getFragmentManager().beginTransaction();
	}
		
	void loadBannerAd() {
		// 加载广告视图并发送广告请求
		adView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		adView.loadAd(adRequest);
	}
	
	void initInterstitial() {
		// create the interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_id));
        interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
            loadInterstitial();
          }
          @Override
          public void onAdLoaded() {
        	super.onAdLoaded();
			if (showAdOnLoad) {
				showAdOnLoad = false;
				interstitialAd.show();
			}
          }
        });
        // show an interstitial ad
        showInterstitial();
	}
	
	public void showContentTab() {
		// clear all tab select
		resetTabs();
		// this tab is selected
		contentTab.setSelected(true);
		// remember the selected tab
		selectedTab = 0;
		if (contentFragment == null) {
			contentFragment = new ContentFragment();
			contentFragment.favorateOnly = false;
			contentFragment.loadItems();
		}
		transaction.replace(R.id.fragment_container, contentFragment).commit();
	}
	
	public void showFavorateTab() {
		// clear all tab select
		resetTabs();
		// this tab is selected
		favorateTab.setSelected(true);
		selectedTab = 1;
		// initiate emptyFragment
		if (emptyFragment == null) {
			emptyFragment = new EmptyFragment();
		}
		// initiate favoriteFragment
		if (favorateFragment == null) {
			favorateFragment = new ContentFragment();
			favorateFragment.favorateOnly = true;
		}
		// Reloaded on every visit so favorites toggled in ContentActivity appear; the fragment
		// itself is created only once.
		favorateFragment.loadItems();
		// An empty or null list swaps in EmptyFragment instead.
		if(favorateFragment.items != null && favorateFragment.items.size() > 0) {
			// if favorite list has favorite, fill the list
			transaction.replace(R.id.fragment_container, favorateFragment).commit();
		} else {
			// if there is no favorite, show empty fragment
		    transaction.replace(R.id.fragment_container, emptyFragment).commit();
		}
	}
	
     @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showAdOnLoad = true;
		setContentView(R.layout.activity_main);
		// create tab view
		initTabs();
		// initiate database helper
		dbHelper = new MainDbHelper();
		// show content tab
		showContentTab();
		
		adLayout = findViewById(R.id.ad_layout);
		// Run after the tabs and database are set up and before any ad request.
		MobileAds.initialize(this, getString(R.string.app_id));
		loadBannerAd();
		initInterstitial();
	}
    
    @Override
    protected void onDestroy() {
    	// Released before super.onDestroy; adView is set in onCreate, so this assumes onCreate
    	// finished.
    	adView.destroy();
    	super.onDestroy();
    }
     
 	@Override
 	protected void onResume() {
 		super.onResume();
 		if (!inForeground) {
 			showInterstitial();
 			inForeground = true;
 		}
 	}
    
  	public class MainDbHelper {  
		
		public MainDbHelper() {
			// The bundled db.rdb is copied only when the file cannot be opened, so user changes
			// survive restarts.
			if(!databaseExists()) { 
				this.copyDatabase();
			}
			database = SQLiteDatabase.openOrCreateDatabase(
                    "/data/data/com.bd.a12161632fengxiong/databases/db.rdb", null);
			createTable(database, "settingTable"); 

		}
		
		// Create table
		public void createTable(SQLiteDatabase db, String tableName) {
			try {
				db.execSQL("create table if not exists " + tableName + " ("
						+ "id integer primary key autoincrement, "
						+ "note text , " + "font integer ,a1 text,a2 text,a3 text,a4 text,a5 text,a6 text,a7 text,a8 text,a9 text,a10 text,a11 text" + ");");
			} catch (SQLException e) {
				throw new Error("Error create table");
			}
			// Runs at every start and fills an unset note, and an unset font with 17, on every row
			// of settingTable; saved values stay, and with no rows it changes nothing.
			String defaultNote = "亲，在这里可以记笔记奥！";
			String defaultFont = "17";
			String sql = "update settingTable set note = coalesce(note, ?), font = coalesce(font, ?)";
			db.execSQL(sql, new Object[] { defaultNote, defaultFont });
		}
		
 
		/**
		 * Check whether database has been copied in phone app
		 * 
		 * @return true if the database can be opened
 		 */
 		public boolean databaseExists() {
 			SQLiteDatabase checkDb = null;
			try {
				String myPath ="/data/data/com.bd.a12161632fengxiong/databases/db.rdb";
				checkDb = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);
			} catch (SQLiteException e) {

			}
			if (checkDb != null) {
				checkDb.close();
			}
			// Any open failure counts as missing, including a corrupt file, which then gets
			// overwritten.
			return checkDb != null;
		}

		/**
		 * Copy the bundled db.rdb resource into the app's databases folder
		 */
		public void copyDatabase() {
			File destFolder = new File("/data/data/com.bd.a12161632fengxiong/databases/");
            if (!destFolder.exists()) {
                destFolder.mkdir();
            }
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(
						"/data/data/com.bd.a12161632fengxiong/databases/db.rdb");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			InputStream inputStream = getResources().openRawResource(
                            R.raw.db);
			// copy the raw resource into the database file
			byte[] buffer = new byte[8192];
			int count = 0;
            try {              
                while ((count = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                    outputStream.flush();
                }
            } catch (IOException e) {

            }finally{
				try {
					inputStream.close();
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
 
			}
 		}

	}
  	
	
 
}
