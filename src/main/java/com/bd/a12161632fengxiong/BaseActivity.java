/*
 * Forces portrait orientation on creation and, whenever the activity stops, records in the public
 * inForeground flag whether the whole app has left the foreground. The flag starts true and is
 * cleared only here; ContentActivity and MainActivity read it in onResume to show an interstitial,
 * then set it back to true.
 */
package com.bd.a12161632fengxiong;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.util.List;

public class BaseActivity extends Activity{

	public boolean inForeground = true;

	// check if app is in foreground
	public boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		// A process counts only if its name equals the package name and its importance is exactly
		// IMPORTANCE_FOREGROUND; a null list is treated as background.
		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// make orientation to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// If another activity of this app has taken the screen, the process is still foreground,
		// so the flag stays true.
		if (!isAppInForeground()) {
			inForeground = false;
		}
	}

}
