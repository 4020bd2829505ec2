/*
 * Polls the game every 50 ms on a daemon thread and, while bUpdate is nonzero, asks the view to
 * repaint through postInvalidate, which may be called off the UI thread; x and y hold the scale
 * that GameView sets and uses for drawing and touches.
 */
package com.obvator.w11;

import android.view.View;

import com.yc.Games;

/**
 * Repaints the game view while the game asks for it
 */
public class GameThread extends Thread {

	/** view size over the design size */
	public static float x = 1, y = 1;

	Games game;
	View view;
	volatile boolean bRun = true;

	GameThread(Games game, View view) {
		this.game = game;
		this.view = view;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (bRun) {
			if (game.bUpdate != 0)
				view.postInvalidate();
			try {
				sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
