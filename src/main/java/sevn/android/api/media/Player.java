/*
 * Plays a MediaPlayer through MIDP's start; a null player makes start do nothing, so a sound that
 * failed to load is skipped silently.
 */
package sevn.android.api.media;

import android.media.MediaPlayer;

/**
 * MIDP Player over a MediaPlayer, which Manager leaves null when the sound could not be made
 */
public class Player {
	MediaPlayer mp;

	public Player(MediaPlayer mp) {
		this.mp = mp;
	}

	public void start() {
		if (mp != null)
			mp.start();
	}
}
