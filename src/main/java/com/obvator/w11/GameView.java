/*
 * Connects Android to the game. onSizeChanged stores the view's size over the 320 by 480 design
 * size in GameThread.x and y, and onDraw scales the canvas by them so the game paints in design
 * coordinates. Key presses become the J2ME codes the game reads. A touch-down is divided back to
 * design coordinates and packed into one int.
 */
package com.obvator.w11;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.yc.Games;
import com.yc.MainDisp;

import sevn.android.api.lcdui.Graphics;

/**
 * The game's view: draws the game at its design size and hands it J2ME key codes and touches
 */
public class GameView extends View {

	Games game;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new FreeInputConnection(this, false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// For a 640 by 960 view both factors are 2.0; the float cast keeps fractions such as 1.5.
		GameThread.x = (float) w / MainDisp.decWidth;
		GameThread.y = (float) h / MainDisp.decHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Graphics saves the canvas once more for its clip, so both go back together
		int nSaved = canvas.save();
		canvas.scale(GameThread.x, GameThread.y);
		game.paint(new Graphics(canvas));
		canvas.restoreToCount(nSaved);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int nKey = 0;
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			nKey = keyCode - KeyEvent.KEYCODE_0 + 48;
		else switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: nKey = -1; break;
		case KeyEvent.KEYCODE_DPAD_DOWN: nKey = -2; break;
		case KeyEvent.KEYCODE_DPAD_LEFT: nKey = -3; break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: nKey = -4; break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: nKey = -5; break;
		case KeyEvent.KEYCODE_SOFT_LEFT:
		case KeyEvent.KEYCODE_MENU: nKey = -6; break;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
		case KeyEvent.KEYCODE_BACK: nKey = -7; break;
		// Keys with no mapping get the default handling and never reach the game.
		default: return super.onKeyDown(keyCode, event);
		}
		game.keyPressed(nKey);
		// Returning true consumes the key, so BACK does not finish the activity on its own and
		// only the game's handling decides.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			game.pointerPressed(((int) (event.getX() / GameThread.x) << 16) | (int) (event.getY() / GameThread.y));
		return true;
	}
}
