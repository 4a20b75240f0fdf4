/*
 * Keeps rows in memory in insertion order and gives each an _id equal to its one-based position.
 * Query and update share match, which compares one column against one value. With no selection it
 * compares _id against the uri's last segment. Otherwise it compares the column named before the
 * first '=' against the first argument. Query returns only the projected columns, defaulting to
 * _id, and update merges the new values into every matching row.
 */
package com.belmevia.remixoffline;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore or contacts, as the tests need them: rows kept in memory, matched by
 * the one column a selection such as "_data=?" names, or by the id at the end of the uri.
 */
public class DeviceProvider extends ContentProvider {
	final List<ContentValues> rows = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		// The third insert gets _id 3 and returns the given uri with 3 appended.
		row.put("_id", rows.size() + 1);
		rows.add(row);
		return ContentUris.withAppendedId(uri, rows.size());
	}

	List<ContentValues> match(Uri uri, String selection, String[] args) {
		String column = selection == null ? "_id" : selection.split("=")[0].trim();
		String value = selection == null ? uri.getLastPathSegment() : args[0];
		List<ContentValues> found = new ArrayList<>();
		for (ContentValues row : rows) {
			// Compares as strings, so a stored integer _id of 1 matches the segment "1"; rows
			// lacking the column never match.
			if (value.equals(row.getAsString(column))) {
				found.add(row);
			}
		}
		return found;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String[] columns = projection == null ? new String[]{"_id"} : projection;
		MatrixCursor cursor = new MatrixCursor(columns);
		for (ContentValues row : match(uri, selection, args)) {
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		List<ContentValues> found = match(uri, selection, args);
		for (ContentValues row : found) {
			row.putAll(values);
		}
		return found.size();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
