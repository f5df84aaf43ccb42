/*
 * Drives the level list opened from the main menu: scores are set in the database first, then each
 * row of levelsContainer is read for its text, bar and picture, and a quiz is played through to
 * see its score saved.
 */
package com.pelnozo.x.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import android.content.Intent;
import android.view.View;
import android.widget.*;

public class LevelActivityTest extends AppTest {
	private ActivityController<LevelActivity> levels;

	private void openList() {
		levels = levels(Robolectric.setupActivity(MainActivity.class));
	}

	private View entry(int row) {
		return levels.get().levelsContainer.getChildAt(row);
	}

	private static String text(View entry, int id) {
		return ((TextView) entry.findViewById(id)).getText().toString();
	}

	/**
	 * The resource id the picture was built from, taken from an ImageView's drawable or else from
	 * the view's background.
	 */
	private static int picture(View view) {
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void listShowsScoresAndLocks() {
		setScore(1, 25);
		openList();
		View easy = entry(0), hard = entry(2);
		assertEquals("Easy", text(easy, R.id.title));
		// Easy holds three countries of difficulty 10, so 25 of 30; the bar's 83 is 25 * 100 / 30
		// in whole numbers.
		assertEquals("Score: 25/30", text(easy, R.id.score));
		assertEquals("Logos: 3", text(easy, R.id.country));
		assertEquals(83, ((ProgressBar) easy.findViewById(R.id.score_bar)).getProgress());
		assertEquals(R.drawable.level_1, picture(easy));
		// Medium holds three countries of 15, so its maximum is 45.
		assertEquals("Score: 0/45", text(entry(1), R.id.score));
		// Hard needs 30 on Medium, which has 0, so its row shows the lock text and takes no click.
		assertEquals("Unlock with 30 score ", text(hard, R.id.score));
		assertEquals("from Medium ", text(hard, R.id.country));
		assertEquals(R.drawable.level_8, picture(hard));
		assertFalse(hard.performClick());
	}

	@Test
	public void levelOpensQuizWithClick() {
		// Easy's 20 meets Medium's requirement; the intent then carries Medium's id 2 and its
		// stored 15.
		setScore(1, 20);
		setScore(2, 15);
		openList();
		entry(1).performClick();
		assertTrue(shadowOf(levels.get().soundPool).wasResourcePlayed(R.raw.button_click));
		Intent quiz = shadowOf(levels.get()).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		assertEquals(2, quiz.getBundleExtra("info").getInt("level"));
		assertEquals(15, quiz.getBundleExtra("info").getInt("score"));
	}

	private static void answer(QuizActivity quiz, String answer) {
		((EditText) quiz.findViewById(R.id.answer)).setText(answer);
		quiz.findViewById(R.id.check).performClick();
	}

	@Test
	public void quizScoresSavesAndUnlocks() {
		openList();
		// With every score at 0, Medium stays locked.
		assertFalse(entry(1).performClick());
		entry(0).performClick();
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(levels.get()).getNextStartedActivity()).setup().get();
		View picture = quiz.findViewById(R.id.picture);
		assertEquals(R.drawable.france, picture(picture));
		answer(quiz, "Spain");
		assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.france, picture(picture));
		// Spaces and case are ignored, so this solves France and moves on to Japan.
		answer(quiz, " FRANCE ");
		assertEquals(R.drawable.japan, picture(picture));
		answer(quiz, "Japan");
		assertFalse(quiz.isFinishing());
		answer(quiz, "brazil");
		assertTrue(quiz.isFinishing());
		// Coming back rebuilds the rows from the database, where the quiz left Easy at 3 * 10 =
		// 30, above Medium's 20.
		levels.pause().stop().restart().resume();
		assertEquals("Score: 30/30", text(entry(0), R.id.score));
		assertTrue(entry(1).performClick());
	}

	@Test
	public void interstitialOnSecondFifthEighthAndEleventhResume() {
		openList();
		List<Integer> loaded = new ArrayList<>();
		// Setup counts as the first resume, so the loop starts at 2; a new OK log marks an
		// interstitial loaded, every third resume from the second.
		for (int resume = 2; resume <= 14; resume++) {
			levels.pause().resume();
			shadowOf(getMainLooper()).idle();
			if (ShadowLog.getLogsForTag("OK").size() > loaded.size())
				loaded.add(resume);
		}
		assertEquals(Arrays.asList(2, 5, 8, 11), loaded);
		assertEquals("show LEVEL_INTERSTITIAL_AD_UNIT_ID", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}
}
