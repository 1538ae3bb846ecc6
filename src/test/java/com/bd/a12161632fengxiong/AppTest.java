/*
 * Robolectric tests that drive the app from a fresh install through its tabs, an article screen
 * and restarts, checking what the list, article, settings, note and ad views show. Each test
 * deletes the article database first, so the launch must recreate it at the same path that
 * ContentFragment.loadItems opens. Helpers start MainActivity, click a tab and drain the main
 * looper, and open an article by capturing the intent the list started. Ad shows are counted
 * through log lines under the tag that InterstitialAd.show writes.
 */
package com.bd.a12161632fengxiong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	static final File DB = new File("/data/data/com.bd.a12161632fengxiong/databases/db.rdb");

	// a fresh install: the app's folder exists, its database does not
	@Before
	public void freshInstall() {
		// only the app folder is created, not its databases folder, and deleting the file means no
		// test sees favorites or state left by an earlier one.
		DB.getParentFile().getParentFile().mkdirs();
		DB.delete();
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		// draining the main looper runs work the click posted, such as a fragment commit or a
		// queued broadcast, before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	static Fragment shown(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.fragment_container);
	}

	static ListView list(MainActivity main) {
		// the cast holds only while the content or favorites tab shows a ContentFragment; on
		// another tab, or an empty favorites list, it throws ClassCastException.
		return ((ContentFragment) shown(main)).listView;
	}

	static ContentActivity open(MainActivity main, int position) {
		// a null view is enough because ContentFragment's listener reads only the position; the
		// shadow records the started intent instead of launching it, so the article activity is
		// built by hand from that intent.
		list(main).performItemClick(null, position, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * each show adds one log line, so the count only grows during a test and is compared as a
	 * before and after pair.
	 */
	static int shows() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void startCopiesDatabaseAndListsArticlesOnContentTab() {
		MainActivity main = start();
		assertTrue(DB.exists());
		assertTrue(main.findViewById(R.id.txt_content).isSelected());
		assertEquals(3, list(main).getCount());
		assertEquals("春天的早晨", list(main).getItemAtPosition(0));
	}

	@Test
	public void tapOpensArticleAndReturnButtonClosesIt() {
		ContentActivity article = open(start(), 1);
		assertEquals("读书的乐趣", text(article, R.id.content_title));
		assertTrue(text(article, R.id.content_textView).startsWith("一本好书"));
		assertEquals(R.mipmap.btn_favorate1, shadowOf(
				((ImageView) article.findViewById(R.id.content_image)).getDrawable()).getCreatedFromResId());
		article.findViewById(R.id.content_returnBtn).performClick();
		assertTrue(article.isFinishing());
	}

	@Test
	public void favoriteShowsOnFavoritesTabAndRemovingTheLastGivesEmptyFragment() {
		MainActivity main = start();
		click(main, R.id.txt_favorate);
		assertTrue(shown(main) instanceof EmptyFragment);
		click(main, R.id.txt_content);
		ContentActivity article = open(main, 0);
		article.findViewById(R.id.content_favorateBtn).performClick();
		assertEquals(R.mipmap.btn_favorate_selected1, shadowOf(
				article.findViewById(R.id.content_favorateBtn).getBackground()).getCreatedFromResId());
		// the confirmation dialog is the latest alert, so this checks the message of the save just
		// made.
		assertEquals("已保存到收藏夹！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(main, R.id.txt_favorate);
		assertEquals(1, list(main).getCount());
		assertEquals("春天的早晨", list(main).getItemAtPosition(0));

		article.findViewById(R.id.content_favorateBtn).performClick();
		assertEquals(R.mipmap.btn_favorate1, shadowOf(
				article.findViewById(R.id.content_favorateBtn).getBackground()).getCreatedFromResId());
		click(main, R.id.txt_favorate);
		assertTrue(shown(main) instanceof EmptyFragment);
	}

	@Test
	public void favoritesListRefreshesWhenAnOpenedFavoriteIsRemoved() {
		MainActivity main = start();
		open(main, 2).findViewById(R.id.content_favorateBtn).performClick();
		click(main, R.id.txt_favorate);
		ContentActivity article = open(main, 0);
		assertEquals("小城的夜晚", text(article, R.id.content_title));
		article.findViewById(R.id.content_favorateBtn).performClick();
		// draining lets the "favorateChange" broadcast reach the open list, whose receiver reloads
		// and re-adapts it; here one favorite removed leaves 0 rows.
		shadowOf(getMainLooper()).idle();
		assertEquals(0, list(main).getCount());
	}

	@Test
	public void favoriteOutlivesRestart() {
		open(start(), 1).findViewById(R.id.content_favorateBtn).performClick();
		// the second start reuses the database file without deleting it, so the favorite set on
		// article 1 comes back from disk.
		MainActivity main = start();
		click(main, R.id.txt_favorate);
		assertEquals("读书的乐趣", list(main).getItemAtPosition(0));
	}

	@Test
	public void chosenFontSizeIsUsedByArticleAndKeptByTheBar() {
		MainActivity main = start();
		click(main, R.id.txt_set);
		((SetFragment) shown(main)).fontSeekBar.setProgress(15);
		// a bar progress of 15 gives a preview size of 25, and the same 25 is expected in the
		// article text.
		assertEquals(25f, ((SetFragment) shown(main)).previewView.getTextSize(), 0);
		click(main, R.id.txt_content);
		assertEquals(25f, ((TextView) open(main, 0).findViewById(R.id.content_textView)).getTextSize(), 0);
		click(main, R.id.txt_set);
		assertEquals(15, ((SetFragment) shown(main)).fontSeekBar.getProgress());
		// a restart keeps the chosen size
		assertEquals(25f, ((TextView) open(start(), 0).findViewById(R.id.content_textView)).getTextSize(), 0);
	}

	@Test
	public void noteIsSavedAndShownAgain() {
		MainActivity main = start();
		click(main, R.id.txt_note);
		((NoteFragment) shown(main)).noteEditor.setText("明天去图书馆");
		click(main, R.id.txt_content);
		click(main, R.id.txt_note);
		assertEquals("明天去图书馆", ((NoteFragment) shown(main)).noteEditor.getText().toString());
		// a restart keeps the note
		main = start();
		click(main, R.id.txt_note);
		assertEquals("明天去图书馆", ((NoteFragment) shown(main)).noteEditor.getText().toString());
	}

	@Test
	public void interstitialShownOnReturnFromBackgroundButNotFromAnArticle() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("广告", text(controller.get(), R.id.ad_view));
		// exactly one interstitial show is expected from the first launch.
		assertEquals(1, shows());

		ContentActivity article = open(controller.get(), 0);
		assertEquals("广告", text(article, R.id.ad_view));
		// the main screen is stopped while the article is in front, then brought back, and no
		// extra show is expected for that return.
		controller.pause().stop();
		article.findViewById(R.id.content_returnBtn).performClick();
		int before = shows();
		controller.restart().start().resume();
		assertEquals(before, shows());

		// marking the app process as cached is the state the test treats as a return from the
		// background, so the next restart cycle must add exactly one show.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				"com.bd.a12161632fengxiong", 0, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		controller.pause().stop().restart().start().resume();
		assertEquals(before + 1, shows());
	}
}
