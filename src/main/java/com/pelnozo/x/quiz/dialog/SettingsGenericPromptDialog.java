package com.pelnozo.x.quiz.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/**
 * An AlertDialog around an inflated layout, with an OK button. The constructor touches no
 * resource, so an activity may build it in a field; create inflates the layout.
 */
public class SettingsGenericPromptDialog extends ManagedActivityDialog {
	private final String message;
	private final int layoutId;
	private View promptView;

	public SettingsGenericPromptDialog(ManagedDialogsActivity activity, int id, String message, int layoutId) {
		super(activity, id);
		this.message = message;
		this.layoutId = layoutId;
	}

	public Dialog create() {
		promptView = activity.getLayoutInflater().inflate(layoutId, null);
		return new AlertDialog.Builder(activity).setMessage(message).setView(promptView)
				.setPositiveButton("OK", this).create();
	}

	/** The activity fills the prompt view itself, so there is nothing more to prepare. */
	public void prepare(Dialog dialog) {
	}

	public View getPromptView() {
		return promptView;
	}
}
