/*
 * Plays one level: onCreate takes the level id and its score from the intent's "info" bundle,
 * showNext loads the first unsolved country into the fields, and doCheck compares the typed answer
 * with them before writing both tables and calling showNext again. The score saved is the intent's
 * score plus each solved country's difficulty, so the intent must carry the level's stored score.
 */
package com.pelnozo.x.quiz;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnozo.x.quiz.provider.Info;
import com.pelnozo.x.quiz.provider.InfoMetaData;

/**
 * Shows the picture of the level's first unsolved country and checks the typed answer. A right
 * answer marks the country solved, adds its difficulty to the level's score and saves it; when
 * no country is left, the quiz finishes.
 */
public class QuizActivity extends Activity {
	/**
	 * Reaches the database through Info's shared helper, so the registered provider's onCreate
	 * must have run before this activity queries.
	 */
	private Info provider = new Info();
	private int level, score, countryId, difficulty;
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		Bundle info = getIntent().getBundleExtra("info");
		level = info.getInt("level");
		score = info.getInt("score");
		showNext();
	}

	private void showNext() {
		// Ordered by _id, Easy's countries come as France, Japan, Brazil; with none unsolved the
		// quiz finishes, even on its first opening.
		Cursor c = provider.query(InfoMetaData.CountryTableMetaData.CONTENT_URI,
				new String[] { "_id", "name", "difficulty", "picture" }, "level=? AND solved=?",
				new String[] { level + "", "0" }, "_id");
		if (!c.moveToFirst()) {
			c.close();
			finish();
			return;
		}
		countryId = c.getInt(0);
		name = c.getString(1);
		difficulty = c.getInt(2);
		((ImageView) findViewById(R.id.picture))
				.setImageResource(getResources().getIdentifier(c.getString(3), "drawable", getPackageName()));
		((EditText) findViewById(R.id.answer)).setText("");
		c.close();
	}

	public void doCheck(View view) {
		// Trimming and the case-blind compare below let " FRANCE " match France.
		String answer = ((EditText) findViewById(R.id.answer)).getText().toString().trim();
		if (!answer.equalsIgnoreCase(name)) {
			Toast.makeText(this, "Wrong answer", Toast.LENGTH_SHORT).show();
			return;
		}
		ContentValues solved = new ContentValues();
		solved.put("solved", 1);
		// Marked solved first, so the showNext call at the end skips this country.
		provider.update(InfoMetaData.CountryTableMetaData.CONTENT_URI, solved, "_id=?", new String[] { countryId + "" });
		// Example: Easy starting from 0 saves 30 after its three countries of difficulty 10.
		score += difficulty;
		ContentValues levelScore = new ContentValues();
		levelScore.put("score", score);
		provider.update(InfoMetaData.LevelTableMetaData.CONTENT_URI, levelScore, "_id=?", new String[] { level + "" });
		showNext();
	}
}
