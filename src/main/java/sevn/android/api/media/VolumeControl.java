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
		// GameActivity.getInstance() must return a live activity before any VolumeControl is
		// built.
		audioManager = (AudioManager)GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE); 
	}
	public void setLevel(int level) {
	}

}
