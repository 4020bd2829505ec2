package sevn.android.api.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.obvator.w11.GameActivity;

/**
 * 
 * MIDP Manager class
 * 
 */
public class Manager {

	public static Player createPlayer(Context context, int resid) {
		return new Player(MediaPlayer.create(context, resid));
	}

	public static Player createPlayer(int id) {
		MediaPlayer mp = null;
		// Either caught exception still yields a Player, wrapping mp as it stood, which stays null
		// if create itself threw or could not load the sound.
		try {
			mp = MediaPlayer.create(GameActivity.getInstance(), id);
			if (mp != null)
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (IllegalArgumentException e) {
			
		} catch (IllegalStateException e) {
			
		}
		return new Player(mp);
	}
}
