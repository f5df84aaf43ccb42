/*
 * Checks the new-app dialog that MainActivity asks for at start: it shows once from the held-back
 * network answer, and not at all when the activity is paused or the request fails.
 */
package com.pelnozo.x.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.calmedex.newapp.dialog.CustomNewAppUtils;
import com.my.online.ads.R;

public class NewAppDialogTest extends AppTest {

	@Test
	public void firstStartShowsTheNewAppOnce() {
		Robolectric.setupActivity(MainActivity.class);
		answer();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Word Quiz", ((TextView) dialog.findViewById(R.id.online_add_title)).getText().toString());
		assertEquals("http://promo.example/page.html",
				shadowOf((WebView) dialog.findViewById(R.id.online_add_webview)).getLastLoadedUrl());
		dialog.findViewById(R.id.online_add_close).performClick();
		assertFalse(dialog.isShowing());
		// A second start gets the same answer, but the count saved in SharedPreferences has
		// reached the limit, so no dialog is added.
		Robolectric.setupActivity(MainActivity.class);
		answer();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void answerOutOfFrontOrFailedShowsNothing() {
		// Paused, the parent is out of front when the answer arrives, so the dialog is dropped.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
		answer();
		main.resume();
		CustomNewAppUtils.showAddwC(main.get(), 1, "http://promo.example/none", main.get().getSupportFragmentManager());
		answer();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
