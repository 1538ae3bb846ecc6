package com.bd.a12161632fengxiong;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the articles of the data table, or only the favorited ones; a tap opens the article.
 */
public class ContentFragment extends Fragment {

	// true shows only the favorites (type 1701)
	public boolean favorateOnly;
	// titles of the listed articles, and the image name of each
	public List<String> items;
	List<String> images;
	ListView listView;

	// refreshes the list when an article's favorite state changes
	BroadcastReceiver favorateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only when the extra "data" is "favorateChange"; calling equals on the literal
			// also copes with a missing extra.
			if ("favorateChange".equals(intent.getStringExtra("data"))) {
				loadItems();
				showItems();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content, container, false);
		listView = view.findViewById(R.id.content_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), ContentActivity.class);
				// items and images are filled in one loop, so a position picks the same article in
				// both.
				intent.putExtra("com.bd.a12161632fengxiong.title", items.get(position));
				intent.putExtra("com.bd.a12161632fengxiong.image", getResources().getIdentifier(
						images.get(position), "mipmap", getActivity().getPackageName()));
				startActivity(intent);
			}
		});
		// Shows whatever loadItems last loaded, since this method does not load anything itself.
		showItems();
		// Registered on every view creation and unregistered in onDestroyView, so each
		// registration has its matching release.
		getActivity().registerReceiver(favorateReceiver, new IntentFilter("broadCastId"));
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(favorateReceiver);
		super.onDestroyView();
	}

	// load titles from database; called before the fragment is attached too
	public void loadItems() {
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.bd.a12161632fengxiong/databases/db.rdb", null);
		Cursor cursor = favorateOnly
				? database.rawQuery("select * from data where type = ?", new String[] { "1701" })
				: database.rawQuery("select * from data", null);
		// New lists on every call, so a reload never appends to the previous entries.
		items = new ArrayList<String>();
		images = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Column 0 holds the title and column 2 the image name.
			items.add(cursor.getString(0));
			images.add(cursor.getString(2));
		}
		cursor.close();
		database.close();
	}

	void showItems() {
		listView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, items));
	}
}
