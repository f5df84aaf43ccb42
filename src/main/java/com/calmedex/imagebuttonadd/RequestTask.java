package com.calmedex.imagebuttonadd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import android.content.Context;
import android.os.AsyncTask;

/**
 * GETs a promo link whose answer is two lines, the image's URL and the link to open on a click,
 * and hands them to LogoAdUtils.loadImage. A failed request or a shorter answer loads nothing.
 */
public class RequestTask extends AsyncTask<Void, Void, String[]> {
	private final String link;
	private final int showInterests;

	public RequestTask(Context mContext, String link, int showInterests) {
		this.link = link;
		this.showInterests = showInterests;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(link).openStream()))) {
			String image = in.readLine(), click = in.readLine();
			return click == null ? null : new String[] { image, click };
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] answer) {
		if (answer != null)
			LogoAdUtils.getInstance().loadImage(answer[0], answer[1], showInterests);
	}
}
