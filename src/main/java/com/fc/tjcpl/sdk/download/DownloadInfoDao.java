/*
 * SQLite access for per-thread download records in table download_file_info of TJCPL.db, with rows
 * keyed by thread id and url. Each synchronized method opens the database through DownloadDbHelper
 * and stores the handle in the shared database field. Query, insert and delete close that handle
 * afterwards, while the two update methods leave it open until close(). Exceptions are printed and
 * swallowed, so callers see an empty list or an unchanged table rather than an error.
 */
package com.fc.tjcpl.sdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 断点下载—信息存储Dao类（封装了对sqLite的操作方法）
 */
public final class DownloadInfoDao {
	  
	private DownloadDbHelper dbHelper;

	/**
	 * Holds the last handle opened by any method; because it is shared between calls, every method
	 * is synchronized on the instance.
	 */
	private SQLiteDatabase database;

	public DownloadInfoDao(Context context) {
		dbHelper = new DownloadDbHelper(context, "TJCPL.db");
	 
	}

	/***
	 * 根据url查询下载信息文件
	 */
	public synchronized List<DownloadInfo> queryFileInfos(String url) {
		// Returns an empty list when no row matches or the query fails. String.valueOf turns a
		// null url into the text "null" rather than a null bind argument.
		List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
		Cursor cursor = null;
		try {
			database = dbHelper.getReadableDatabase();
			cursor = database.query("download_file_info", null,
					dbHelper.urlColumn + "=?", new String[] { String.valueOf(url) }, null, null,
					null);
			// Columns are looked up by name on every row, so their position in the table does not
			// matter.
			while (cursor.moveToNext()) {
				int thread_id = cursor.getInt(cursor
						.getColumnIndex(dbHelper.threadIdColumn));
				long startPos = cursor.getLong(cursor
						.getColumnIndex(dbHelper.startPosColumn));
				long endPos = cursor.getLong(cursor
						.getColumnIndex(dbHelper.endPosColumn));

				long completeSize = cursor
						.getLong(cursor
								.getColumnIndex(dbHelper.completedSizeColumn));

				String mUrl = cursor.getString(cursor
						.getColumnIndex(dbHelper.urlColumn));

				String mSavePath = cursor.getString(cursor
						.getColumnIndex(dbHelper.savePathColumn));
				infos.add(new DownloadInfo(thread_id, startPos, endPos,
						completeSize, mUrl, mSavePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return infos;
	}
 
	/**
	 * 释放数据库资源
	 */
	public synchronized void close() {
		// Closes any handle still open, such as one left by updateProgress, then closes the helper
		// itself.
		if (database != null && database.isOpen()) {
			database.close();
		}
		dbHelper.close();
	}
 

	
	  
	
	/**
	 * 更新数据库中的下载信息
	 * 
	 * @param threadId
	 *            线程ID
	 * @param completedSize
	 *            已经完成了多少
	 * @param url
	 *            下载路径
	 */
	public synchronized void updateProgress(long threadId, long completedSize,
			String url) {
		// Only the completed size changes. The row must already exist from insertFileInfos with
		// the same thread id and url; otherwise zero rows are updated and no error is raised.
		try {
			database = dbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put(dbHelper.completedSizeColumn, completedSize);
			database.update("download_file_info", values,
					dbHelper.threadIdColumn + "= ? and " + dbHelper.urlColumn
							+ "=?",
					new String[] { String.valueOf(threadId), url });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新下载路径
	 */
	public synchronized void updateFilePath(long threadId, String newPath,String url) {
		// Rewrites the save path of one thread's row, matched by thread id and url as in
		// updateProgress.
		try {
			database = dbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put(dbHelper.savePathColumn, newPath);
			database.update("download_file_info", values,
					dbHelper.threadIdColumn + "= ? and " + dbHelper.urlColumn
							+ "=?",
					new String[] { String.valueOf(threadId), url });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 插入下载文件信息（一个文件对应很多个线程）
	 */
	public synchronized void insertFileInfos(List<DownloadInfo> fileInfos) {
		// A null list is ignored, and each element becomes a separate insert. An exception stops
		// the loop, leaving the rows before it inserted.
		try {
			if (fileInfos != null) {
				int size = fileInfos.size();
				for (int i = 0; i < size; i++) {
					DownloadInfo fileInfo = fileInfos.get(i);
					database = dbHelper.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put(dbHelper.threadIdColumn, fileInfo.threadId);
					values.put(dbHelper.startPosColumn, fileInfo.startPos);
					values.put(dbHelper.endPosColumn, fileInfo.endPos);
					values.put(dbHelper.completedSizeColumn,
							fileInfo.completedSize);
					values.put(dbHelper.urlColumn, fileInfo.url);
					values.put(dbHelper.savePathColumn, fileInfo.savePath);
					database.insert("download_file_info", TABLE_ID, values);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	} 
	/**
	 * 删除下载信息记录
	 * @param url
	 *            下载路径
	 */
	public synchronized void deleteFileInfo(String url) {
	 
		try {
			database = dbHelper.getReadableDatabase();
			// Removes every row with this url, across all thread ids.
			database.delete("download_file_info", dbHelper.urlColumn
					+ "=?", new String[] { url });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * Column name passed to insert as its nullColumnHack argument.
	 */
	private static final String TABLE_ID = "_id";

	 

	 
}
