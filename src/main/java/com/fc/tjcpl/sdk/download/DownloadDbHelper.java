/*
 * SQLiteOpenHelper at schema version 2 for a download_file_info table with one row per download
 * thread, holding thread id, byte range, completed size, URL and save path. Column names are
 * public fields so other code can build matching queries.
 */
package com.fc.tjcpl.sdk.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {
	
	public String threadIdColumn="downThreadId";
	public String completedSizeColumn="completedSize";
	public String startPosColumn="positionStart";
	public String endPosColumn="positionEnd";

	public String urlColumn="downUrl";
	public String savePathColumn="fileSavePath";

	public DownloadDbHelper(Context context, String dbName) {
		super(context, dbName, null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS leaves an existing table and its rows untouched.
		db.execSQL("CREATE TABLE IF NOT EXISTS download_file_info (_id INTEGER PRIMARY KEY,"
				+ threadIdColumn + " INTEGER,"
				+ startPosColumn + " INTEGER,"
				+ endPosColumn + " INTEGER,"
				+ completedSizeColumn + " INTEGER,"
				+ urlColumn + " VARCHAR,"
				+ savePathColumn + " VARCHAR)");
		
	}

	/**
	 * No migration is done, so a version change keeps the existing table exactly as it is.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
