/*
 * Lets the user pick the reading font size with a seek bar, previews it and stores it in the font
 * column of settingTable. The stored size is progress plus 10, so progress 7 means 17, the default
 * inserted into an empty table. SetDbHelper is built after the listener is attached. When
 * loadSettings sets the progress, the listener sees a null dbHelper and neither previews nor
 * saves, so the stored size is not rewritten. onDestroyView closes the database the helper opened.
 */
package com.bd.a12161632fengxiong;

import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class SetFragment extends Fragment {

	SQLiteDatabase database; // database
	public SetDbHelper dbHelper;  // database helper
	TextView previewView; // preview text
	SeekBar fontSeekBar; // font size edit
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
                             Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        previewView = view.findViewById(R.id.set_textView);
        fontSeekBar = view.findViewById(R.id.seekbar_font);
        
        fontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {  
        	   
	            public void onStopTrackingTouch(SeekBar seekBar) {
	        			   
	            }  
	 
	            public void onStartTrackingTouch(SeekBar seekBar) {
	                   
	            }  
	   
	            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	                if(dbHelper!=null)  
	                {  
	                    // Progress 0 gives size 10. Each change, including every step of a drag,
	                    // also writes the size to the database.
	                    previewView.setTextSize(progress+10);  
	                    // save font size to database
	                    dbHelper.saveFontSize(progress+10); 
	                }  
	            }  
        });  
        
        dbHelper = new SetDbHelper();
        return view;  
    }

	@Override
	public void onDestroyView() {
		database.close();
		super.onDestroyView();
	}

	class SetDbHelper {
 
		public SetDbHelper() {
			database = SQLiteDatabase.openOrCreateDatabase(
					"/data/data/com.bd.a12161632fengxiong/databases/db.rdb",
					null);
			// load font setting from database when starting fragment
			createTable(database, "settingTable");
			loadSettings("settingTable");
		}
	
		// save font size to table
		public void saveFontSize(int size) {
			// The int is concatenated into the SQL, and with no where clause every row gets the
			// same font.
			String sql = "update settingTable set font =  " + size;
			database.execSQL(sql);
		}
		
		public void createTable(SQLiteDatabase db, String tableName) {
			try {
				db.execSQL("create table if not exists " + tableName + " ("
						+ "id integer primary key autoincrement, "
						+ "note text , " + "font integer ,a1 text,a2 text,a3 text,a4 text,a5 text,a6 text,a7 text,a8 text,a9 text,a10 text,a11 text" + ");");
			} catch (SQLException e) {
				throw new Error("Error create table");
			}
		}

		// load data from settings
		public void loadSettings(String tableName) {
			Cursor cursor = database.rawQuery("select * from " + tableName,
					null);

			// when there is no data, insert a default font size
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Column 2 is font. A size of 0 or less leaves both the preview and the bar
				// unchanged.
				int font = cursor.getInt(2);
				if (font > 0) {
					// when the font size > 0 then load it and display it
					previewView.setTextSize(font);
					font = font - 10;
					// A stored 17 becomes progress 7. A size from 1 to 9 still sets the preview
					// but leaves the bar where it is.
					if (font >= 0) {
						fontSeekBar.setProgress(font);
					}
				}
			} else {
				// The empty table gets one row with font 17, but the preview and bar are not
				// updated from it until the next load.
				ContentValues cv = new ContentValues();
				cv.put("font", 17);
				database.insert(tableName, null, cv);	
			}
			cursor.close();
		}
	}
}
