package com.pelnozo.x.quiz.dialog;

import android.support.v4.app.FragmentActivity;

/** An activity that registers its dialogs in registerDialogs and hears how they close. */
public abstract class ManagedDialogsActivity extends FragmentActivity implements IDialogFinishedCallBack {
	public abstract void registerDialogs();
}
