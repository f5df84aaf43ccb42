/*
 * Draws the bar, then the text over it; each setter stores the new value and invalidates the view
 * so onDraw repaints.
 */
package com.pelnozo.x.quiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal ProgressBar that draws its text centred over the bar. */
public class TextProgressBar extends ProgressBar {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With centred alignment x is the middle; the baseline centres the glyph box, as ascent is
		// negative: height 40, ascent -12 and descent 3 give 24.5.
		canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
	}
}
