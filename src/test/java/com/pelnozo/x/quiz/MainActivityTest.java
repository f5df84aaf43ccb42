/*
 * Checks each menu button of MainActivity, every click playing the button sound, and the Back
 * dialog with its interstitial.
 */
package com.pelnozo.x.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import android.app.AlertDialog;
import android.content.*;
import android.widget.TextView;

public class MainActivityTest extends AppTest {
	private MainActivity main;

	@Before
	public void openMenu() {
		main = Robolectric.setupActivity(MainActivity.class);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.button_click));
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void startOpensLevels() {
		click(R.id.start);
		assertEquals(LevelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void topShowsScoresOfTheMoment() {
		// The dialog sums the stored scores, 25 + 15 = 40; the total 135 is 3 * 10 + 3 * 15 + 3 *
		// 20.
		setScore(1, 25);
		setScore(2, 15);
		click(R.id.top);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("40", text(dialog, R.id.my_score));
		assertEquals("out of possible 135 points.", text(dialog, R.id.text_total));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Changed after the first showing, so the second showing must refill the text.
		setScore(3, 20);
		click(R.id.top);
		// The same AlertDialog object shows again, since the activity's showDialog builds each
		// id's dialog once and then only prepares it.
		assertTrue(dialog.isShowing());
		assertEquals("60", text(dialog, R.id.my_score));
	}

	@Test
	public void rateOpensTheStore() {
		click(R.id.rate);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.pelnozo.x.quiz", intent.getDataString());
	}

	@Test
	public void exitFinishes() {
		click(R.id.exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksAndLoadsOneInterstitial() {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		// The neutral button only closes the dialog, leaving the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing() || main.isFinishing());
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// After both Back presses, exactly one ad load is logged under OK, and the interstitial
		// shown is the main menu's.
		assertEquals(1, ShadowLog.getLogsForTag("OK").size());
		assertEquals("Received ad", ShadowLog.getLogsForTag("OK").get(0).msg);
		assertEquals("show MAIN_INTERSTITIAL_AD_UNIT_ID", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}
}
