/*
 * Checks the promo answers of the main menu and the level list: RequestTask's two lines give an
 * image and a link, and images load on Universal Image Loader's own threads, so each check waits
 * in real time with await after answer has run the held-back requests.
 */
package com.pelnozo.x.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.calmedex.imagebuttonadd.LogoAdUtils;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PromoTest extends AppTest {

	/** The main menu once its promo answer has come: rate is hidden until then, so that it shows. */
	private MainActivity menu() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View rate = main.findViewById(R.id.rate);
		// Hidden by hand so that only the arriving answer can make it visible again.
		rate.setVisibility(View.GONE);
		answer();
		assertTrue(await(() -> rate.getVisibility() == View.VISIBLE, 20000));
		return main;
	}

	@Test
	public void menuAnswerShowsRate() throws InterruptedException {
		assertEquals(View.GONE, menu().findViewById(R.id.add).getVisibility());
	}

	@Test
	public void levelBoxShowsLogoThatOpensLink() throws InterruptedException {
		LevelActivity levels = levels(menu()).get();
		ImageButton add = levels.findViewById(R.id.level_add);
		answer();
		assertTrue(await(() -> add.getVisibility() == View.VISIBLE, 20000));
		assertEquals(64, ((BitmapDrawable) add.getDrawable()).getBitmap().getWidth());
		add.performClick();
		// The click opens the answer's second line in a view intent.
		Intent link = shadowOf(levels).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://promo.example/page.html", link.getDataString());
	}

	@Test
	public void destroyedLevelListGetsNoLateLogo() throws InterruptedException {
		ActivityController<LevelActivity> levels = levels(menu());
		View add = levels.get().findViewById(R.id.level_add);
		// Destroyed before the answer runs, so within 3 seconds no logo may appear.
		levels.pause().stop().destroy();
		answer();
		assertFalse(await(() -> add.getVisibility() == View.VISIBLE, 3000));
	}

	@Test
	public void failedOrShortAnswerLoadsNothing() throws Exception {
		MainActivity main = menu();
		// A file of one line: RequestTask reads a null second line and returns null, as it does
		// for a failing request.
		File oneLine = File.createTempFile("answer", "");
		Files.write(oneLine.toPath(), "http://promo.example/menu.png".getBytes());
		List<String> loaded = new ArrayList<>();
		LogoAdUtils.LogoLoadingListener listener = (link, img, interested) -> loaded.add(link);
		LogoAdUtils.getInstance().checkLink(main, "http://promo.example/none", listener, 1);
		LogoAdUtils.getInstance().checkLink(main, oneLine.toURI().toString(), listener, 1);
		answer();
		assertFalse(await(() -> !loaded.isEmpty(), 1000));
	}

	@Test
	public void clearDiscCache() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
		// get gives each key's file in the cache directory; the directory may not exist yet, hence
		// mkdirs.
		File one = cache.get("one"), two = cache.get("two");
		one.getParentFile().mkdirs();
		assertTrue(one.createNewFile() && two.createNewFile());
		// A key deletes only its own file; null clears the whole cache.
		LogoAdUtils.getInstance().clearDiscCache("one");
		assertFalse(one.exists());
		assertTrue(two.exists());
		LogoAdUtils.getInstance().clearDiscCache(null);
		assertFalse(two.exists());
	}
}
