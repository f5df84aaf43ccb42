package com.pelnozo.x.quiz.dialog;

/** Hears which button closed a managed dialog. */
public interface IDialogFinishedCallBack {
	void dialogFinished(ManagedActivityDialog dialog, int buttonId);
}
