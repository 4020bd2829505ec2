/*
 * Runs the game once under Robolectric and saves a picture of its screen, as the class comment
 * shows. press is shared with GameTest. Each comma-separated entry is either x:y, sent as a
 * touch-down at those view pixels, or an Android key name, sent as a key-down to the root view.
 * The main looper is idled after every entry, so posted work and dialogs settle before the next
 * one.
 */
package com.obvator.w11;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obvator.ycW11.cmcc.R;

/**
 * The start, with Robolectric as the Android host:
 * mvn -q test -Dtest=Start -Dkeys=DPAD_DOWN,DPAD_CENTER,160:430
 * starts the game from its manifest, delivers the keys (Android key names) and taps (x:y on the
 * screen) in turn, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** the host's part: Robolectric decodes no audio, so it is given the raw sounds' media info */
	static void addSounds() throws Exception {
		// Every field of R.raw is a sound id, and each gets a 100 ms media info under the
		// android.resource address that a MediaPlayer made from that id reads.
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obvator.ycW11.cmcc/"
					+ f.getInt(null)), new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static void press(View view, String keys) {
		for (String k : keys.split(",")) {
			if (k.contains(":")) {
				String xy[] = k.split(":");
				long t = SystemClock.uptimeMillis();
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
						Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			} else if (!k.isEmpty())
				view.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.keyCodeFromString("KEYCODE_" + k)));
			shadowOf(getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		addSounds();
		View view = Robolectric.buildActivity(GameActivity.class).setup().get().findViewById(R.id.gameview);
		press(view, System.getProperty("keys", ""));
		// The bitmap has the view's real size, so the picture shows the scaled game.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		view.draw(canvas);
		// a dialog shows over the game
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			// view.draw covers only the game's view, so the dialog's own window is drawn onto the
			// same bitmap, centred.
			canvas.translate((screen.getWidth() - d.getWidth()) / 2, (screen.getHeight() - d.getHeight()) / 2);
			d.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen " + screen.getWidth() + "x" + screen.getHeight() + " written to target/screen.png");
	}
}
