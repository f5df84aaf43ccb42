/*
 * Maps each dialog's getDialogId to it, so the activity's create and prepare calls reach the right
 * dialog.
 */
package com.pelnozo.x.quiz.dialog;

import java.util.HashMap;
import java.util.Map;

import android.app.Dialog;

/** The dialogs of an activity by their ids. */
public class DialogRegistry {
	private final Map<Integer, IDialogProtocol> dialogs = new HashMap<Integer, IDialogProtocol>();

	public void registerDialog(IDialogProtocol dialog) {
		// A second dialog with the same id replaces the first.
		dialogs.put(dialog.getDialogId(), dialog);
	}

	public Dialog create(int id) {
		return dialogs.get(id).create();
	}

	public void prepare(Dialog dialog, int id) {
		dialogs.get(id).prepare(dialog);
	}
}
