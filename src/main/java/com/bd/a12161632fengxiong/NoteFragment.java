/*
 * Shows an editable note kept in the note column of settingTable in db.rdb, and writes every text
 * change back. onCreateView attaches the text watcher before building NoteDbHelper, which opens
 * the database, makes sure the table exists and loads the note. The editor therefore gets its
 * stored text while dbHelper is still null, so that load is not written straight back. The helper
 * opens its own database handle for each view, and onDestroyView closes it.
 */
package com.bd.a12161632fengxiong;

import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class NoteFragment extends Fragment {

	SQLiteDatabase database; // database
	EditText noteEditor; // note edit text
	public NoteDbHelper dbHelper; // database helper

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_note, container, false);
		noteEditor = view.findViewById(R.id.note_editText);

		noteEditor.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// save text of note editor to database
				if (dbHelper != null) {
					dbHelper.saveNote(s);
				}
			}
		});

		dbHelper = new NoteDbHelper();
		return view;
	}

	@Override
	public void onDestroyView() {
		database.close();
		super.onDestroyView();
	}

	class NoteDbHelper {

		public void createTable(SQLiteDatabase db, String tableName) {
			try {
				db.execSQL("create table if not exists " + tableName + " ("
						+ "id integer primary key autoincrement, "
						+ "note text , " + "font integer ,a1 text,a2 text,a3 text,a4 text,a5 text,a6 text,a7 text,a8 text,a9 text,a10 text,a11 text" + ");");
			} catch (SQLException e) {
				throw new Error("Error create table");
			}
		}

		public NoteDbHelper() {
			database = SQLiteDatabase.openOrCreateDatabase(
					"/data/data/com.bd.a12161632fengxiong/databases/db.rdb",
					null);
			// load note from database when starting fragment
			createTable(database, "settingTable");
			loadNote("settingTable");
		}

		// update note into table
		public void saveNote(Editable s) {
			// There is no where clause, so every row is updated. With no rows nothing changes, but
			// loadNote inserts a row when the table is empty.
			String sql = "update settingTable set note = ?";
			database.execSQL(sql, new Object[] { s.toString() });
		}

		// load note from database
		public void loadNote(String tableName) {
			Cursor cursor = database.rawQuery("select * from " + tableName, null);
			// Index 1 is note in createTable's column order. A null or empty note keeps the
			// layout's text. An empty table gets a single row with the default note, but the
			// editor is not set from it.
			if (cursor.getCount() > 0) {
				// when has data, load it and display it
				cursor.moveToFirst();
				String note = cursor.getString(1);
				if(note!=null && note.length()>0)
			    noteEditor.setText(note);
			} else {
				// when there is no data, add one data
				ContentValues cv = new ContentValues();
				cv.put("note", "亲，在这里可以记笔记奥！");
				database.insert(tableName, null, cv);
			}
			cursor.close();
		}
	}
}
