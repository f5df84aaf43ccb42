package androidgames.framework.impl;

import android.app.Activity;
import android.media.AudioManager;

import androidgames.framework.Audio;

/** Lets the activity's volume keys set the music stream, on which the click sound plays. */
public class AndroidAudio implements Audio {
	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
}
