package com.pelnozo.x.quiz.dialog;

import android.app.Dialog;

/** A dialog that its activity creates and prepares through DialogRegistry, under its id. */
public interface IDialogProtocol {
	int getDialogId();

	Dialog create();

	void prepare(Dialog dialog);
}
