package com.pelnozo.x.quiz;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The README's start, not a test: runs the launcher, MainActivity, under Robolectric with the
 * stand-ins of stubs/, waits for the network answers and prints what the main screen shows.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		answer();
		// the promo logo's image loads on Universal Image Loader's threads
		await(() -> !ImageLoader.getInstance().getMemoryCache().keys().isEmpty(), 20000);
		// then its display task, which the loader posts to the main thread after caching it
		await(() -> false, 100);
		System.out.println("Main screen:");
		print(main.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
	}

	/** Each visible view with an id of the app's, and its text. */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.getId() >>> 24 == 0x7f)
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
					+ (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
