package com.pelnozo.x.quiz.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The levels and their countries, in SQLite. The provider that the manifest registers opens the
 * database in onCreate; the instances that the activities create with new Info() reach it through
 * the same helper. query and update take either table's URI.
 */
public class Info extends ContentProvider {

	// Level: name, the score the level before needs to unlock it
	private static final Object[][] LEVELS = { { "Easy", 0 }, { "Medium", 20 }, { "Hard", 30 } };
	// Country: name, level, difficulty, the drawable of its picture
	private static final Object[][] COUNTRIES = {
			{ "France", 1, 10, "france" }, { "Japan", 1, 10, "japan" }, { "Brazil", 1, 10, "brazil" },
			{ "Italy", 2, 15, "italy" }, { "Canada", 2, 15, "canada" }, { "Spain", 2, 15, "spain" },
			{ "Germany", 3, 20, "germany" }, { "India", 3, 20, "india" }, { "Mexico", 3, 20, "mexico" } };

	private static SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "info.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE level (_id INTEGER PRIMARY KEY, name TEXT, score INTEGER DEFAULT 0,"
						+ " req_score INTEGER, countries INTEGER)");
				db.execSQL("CREATE TABLE country (_id INTEGER PRIMARY KEY, name TEXT, level INTEGER,"
						+ " difficulty INTEGER, picture TEXT, solved INTEGER DEFAULT 0)");
				for (Object[] level : LEVELS)
					db.execSQL("INSERT INTO level (name, req_score) VALUES (?, ?)", level);
				for (Object[] country : COUNTRIES)
					db.execSQL("INSERT INTO country (name, level, difficulty, picture) VALUES (?, ?, ?, ?)", country);
				db.execSQL("UPDATE level SET countries = (SELECT COUNT(*) FROM country WHERE country.level = level._id)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
