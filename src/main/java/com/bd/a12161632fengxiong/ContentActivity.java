package com.bd.a12161632fengxiong;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ContentActivity extends BaseActivity {

	/**
	 * Stored value 1701 means favorited and any other value means not; loaded from column 3 of the
	 * data table.
	 */
	int favoriteState;
	
	Button returnButton;
	Button favorateButton;
	ImageView imageView;
	TextView titleView;
	TextView contentView;
	SQLiteDatabase database;
	ContentDbHelper dbHelper;
	TextCipher cipher;
	String title;
	AdView adView; // 广告
	LinearLayout adLayout;
	private InterstitialAd interstitialAd; // 插页广告
	boolean showAdOnLoad;
	
	private void showInterstitial() {
		// The isLoaded() check gates showing; with no ready ad a load is requested instead, so the first
		// call usually only starts loading.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}
	  
    private void loadInterstitial() {
    	// The isLoading() and isLoaded() checks avoid a second request while one is pending or an ad is already
    	// held.
    	if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
    		// 请求一个新的插页广告 
    		AdRequest adRequest = new AdRequest.Builder().build();
    		interstitialAd.loadAd(adRequest);
    	}  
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
        // Create the interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_id));
        // Set up an ad listener
        interstitialAd.setAdListener(new AdListener() {
          // Listener callback onAdClosed() reloads so the next show has an ad ready.
          @Override
          public void onAdClosed() {
            loadInterstitial();
          }
          @Override
          public void onAdLoaded() {
        	  super.onAdLoaded();
			  // The flag lets the ad auto-show only once per activity creation; later callbacks
			  // just keep the loaded ad.
			  if (showAdOnLoad) {
				  showAdOnLoad = false;
				  interstitialAd.show();
			  }
          }
        });
        // show or load interstitial
        showInterstitial();
	}
	
	public void sendFavorateBroadcast() {
		Intent intent = new Intent();
		intent.putExtra("data", "favorateChange");
		// Receivers listening for action "broadCastId" with extra data "favorateChange" can
		// refresh their favorite lists.
		intent.setAction("broadCastId");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showAdOnLoad = true;
		setContentView(R.layout.activity_content);

		cipher = new TextCipher(); // encrypt or decrypt content

		Intent intent = getIntent();
		title = intent
				.getStringExtra("com.bd.a12161632fengxiong.title");
		// Defaults to 0 when the extra is absent, which setImageResource treats as no image.
		int imageId = intent.getIntExtra("com.bd.a12161632fengxiong.image", 0);
		
		// get view objects
		returnButton = findViewById(R.id.content_returnBtn);
		favorateButton = findViewById(R.id.content_favorateBtn);
		imageView = findViewById(R.id.content_image);
		titleView = findViewById(R.id.content_title);
		contentView = findViewById(R.id.content_textView);
		
		// set image and title
		imageView.setImageResource(imageId);
		titleView.setText(title);
		// load content
		dbHelper = new ContentDbHelper();
		// set favorite button background image
		if (favoriteState == 1701) {
			favorateButton.setBackgroundResource(R.mipmap.btn_favorate_selected1);
		} else {
			favorateButton.setBackgroundResource(R.mipmap.btn_favorate1);
		}
				
		returnButton.setOnClickListener(new View.OnClickListener() {  

			public void onClick(View v) {
				finish();
			}
		});

		favorateButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String info;
				// toggle favorite state
				if (favoriteState == 1701) {
					favoriteState = 0;
					favorateButton
							.setBackgroundResource(R.mipmap.btn_favorate1);
					info = "已从收藏夹中移除！";
				} else {
					favoriteState = 1701;
					favorateButton
							.setBackgroundResource(R.mipmap.btn_favorate_selected1);
					info = "已保存到收藏夹！";
				}				
				// Persists the new state before the broadcast so receivers reading the database
				// see the change.
				dbHelper.saveFavorite();
				// display dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ContentActivity.this);
				builder.setTitle("提示");
				builder.setMessage(info);
				builder.setCancelable(false);
				builder.setPositiveButton("确定", null);
				builder.show();
				sendFavorateBroadcast();
			}
		});
		
		adLayout = findViewById(R.id.ad_content_layout);
		loadBannerAd();
		initInterstitial();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only after a return from outside the app: shows an interstitial, then rearms the flag.
		if (!inForeground) {
			showInterstitial();
			inForeground = true;
		}
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	
	class ContentDbHelper {

		public ContentDbHelper() {
			database = SQLiteDatabase.openOrCreateDatabase(
                    "/data/data/com.bd.a12161632fengxiong/databases/db.rdb", null);
			// load content
			loadContent("data");
			loadFontSize();
		}	
		
		// load font size
		public void loadFontSize() {
			Cursor cursor = database.rawQuery("select * from settingTable "
					, null);
			// if table has data, load it and display it
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Column 2 is font; zero or negative means unset and the default text size stays.
				int font = cursor.getInt(2);
				if (font > 0) {
					contentView.setTextSize(font);
				}
			}
			cursor.close();
		}
		
		// load content from database
		public void loadContent(String tableName) {
			Cursor cursor = database.rawQuery("select * from " + tableName
					+ " where title = ?"
					, new String[] { String.valueOf(title) });
			// If several rows share the title, the last one wins for both text and favorite state;
			// no row leaves both unset.
			while (cursor.moveToNext()) {
				// decrypt content
				String content = cursor.getString(1);
				if (MainActivity.decodeEnabled)
					content = cipher.decrypt(content);
				contentView.setText(content);
				// set favorite state
				favoriteState = cursor.getInt(3);
			}
			cursor.close();
		}
		  
		// update favorite state of this title
		public void saveFavorite() {
			// favoriteState is an int, so concatenating it is limited to numbers; the title goes
			// through a bound argument.
			String sql = "update data set type= " +favoriteState+ " where title = ?";
			database.execSQL(sql, new Object[] { String.valueOf(title) });
		}

	}
	
	
}
