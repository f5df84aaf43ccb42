package com.pelnozo.x.quiz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.io.IOException;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.reflector.*;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;

import com.pelnozo.x.quiz.provider.*;

/** The app as Android starts it, with the promo server's stand-in as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static boolean serving;
	private final List<Runnable> network = new ArrayList<>();

	/** Android's showDialog, which robolectric.properties puts in place of Robolectric's. */
	@Implements(Activity.class)
	public static class AndroidShowDialog extends ShadowActivity {
		@RealObject
		Activity activity;

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return reflector(Android.class, activity).showDialog(id, args);
		}

		@ForType(Activity.class)
		interface Android {
			@Direct
			boolean showDialog(int id, Bundle args);
		}
	}

	@BeforeClass
	public static void serve() throws IOException {
		if (!serving)
			promo.PromoServer.start();
		serving = true;
	}

	@Before
	public void startApp() {
		// Android creates the manifest's provider before the first activity; Robolectric does not
		Robolectric.setupContentProvider(Info.class, InfoMetaData.AUTHORITY);
		ShadowPausedAsyncTask.overrideExecutor(network::add);
	}

	static void setScore(int level, int score) {
		ContentValues values = new ContentValues();
		values.put("score", score);
		new Info().update(InfoMetaData.LevelTableMetaData.CONTENT_URI, values, "_id=?", new String[] { level + "" });
	}

	/** The level list, opened from the main menu's Start. */
	static ActivityController<LevelActivity> levels(MainActivity main) {
		main.findViewById(R.id.start).performClick();
		return Robolectric.buildActivity(LevelActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Runs the AsyncTasks' background work held back so far, then their answers. */
	void answer() {
		while (!network.isEmpty())
			network.remove(0).run();
		shadowOf(getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most millis. */
	static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
		}
		return false;
	}
}
