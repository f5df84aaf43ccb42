package com.pelnozo.x.quiz.provider;

import android.net.Uri;

/** The authority of Info and the URIs of its tables, whose last segment is the table's name. */
public class InfoMetaData {
	public static final String AUTHORITY = "com.pelnozo.x.quiz.provider.Info";

	public static final class LevelTableMetaData {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/level");
	}

	public static final class CountryTableMetaData {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/country");
	}
}
