package com.pelnozo.x.quiz.dialog;

import android.content.DialogInterface;

/** A dialog of a ManagedDialogsActivity that reports its button clicks to dialogFinished. */
public abstract class ManagedActivityDialog implements IDialogProtocol, DialogInterface.OnClickListener {
	protected final ManagedDialogsActivity activity;
	private final int id;

	public ManagedActivityDialog(ManagedDialogsActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	public int getDialogId() {
		return id;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.dialogFinished(this, which);
	}
}
