package com.calmedex.newapp.dialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.my.online.ads.R;

/**
 * Shows a new app in a dialog: an XML file gives its title and the URL of its page. The dialog
 * shows only while the parent activity is in front, and at most a given number of times for
 * that XML file, counted in SharedPreferences.
 */
public class CustomNewAppUtils {
	private static boolean parentInFront;

	public static void setParentInFront(boolean inFront) {
		parentInFront = inFront;
	}

	public static void showAddwC(Context context, final int times, final String xmlUrl,
			final FragmentManager fragmentManager) {
		final SharedPreferences shown = context.getSharedPreferences("newapp", Context.MODE_PRIVATE);
		new AsyncTask<Void, Void, Bundle>() {
			@Override
			protected Bundle doInBackground(Void... params) {
				// <app><title>…</title><url>…</url></app>: each element under the root, by its name
				try (InputStream in = new URL(xmlUrl).openStream()) {
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(in, null);
					Bundle app = new Bundle();
					while (parser.next() != XmlPullParser.END_DOCUMENT)
						if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2)
							app.putString(parser.getName(), parser.nextText());
					return app;
				} catch (IOException | XmlPullParserException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bundle app) {
				int times_shown = shown.getInt(xmlUrl, 0);
				if (app == null || !parentInFront || times_shown >= times)
					return;
				shown.edit().putInt(xmlUrl, times_shown + 1).commit();
				NewAppDialog dialog = new NewAppDialog();
				dialog.setArguments(app);
				dialog.show(fragmentManager, "newapp");
			}
		}.execute();
	}

	/** The app's title, its page and a Close button. */
	public static class NewAppDialog extends DialogFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.online_add_dialog_close, container, false);
			((TextView) view.findViewById(R.id.online_add_title)).setText(getArguments().getString("title"));
			((WebView) view.findViewById(R.id.online_add_webview)).loadUrl(getArguments().getString("url"));
			view.findViewById(R.id.online_add_close).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
			return view;
		}
	}
}
