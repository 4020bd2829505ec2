/*
 * Maps a MIDP-style volume level onto Android's music stream, using the audio service fetched once
 * from the game activity.
 */
package sevn.android.api.media;

import android.content.Context;
import android.media.AudioManager;

import com.obvator.w11.GameActivity;

/**
 * 
 * MIDP VolumeControl interface
 * 
 */
public class VolumeControl {
	AudioManager audioManager; 
	public VolumeControl() {
		audioManager = (AudioManager)GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE); 
	}
	/**
	 * With a stream maximum of 15, level 50 gives 50 * 15 / 100 = 7 after integer division.
	 */
	public void setLevel(int level) {
		// MIDP's level runs from 0 to 100
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
	}

}
