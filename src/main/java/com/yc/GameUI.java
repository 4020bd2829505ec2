/*
 * Base of the game's screens. It keeps the owning Games and its MainDisp and offers helpers that
 * draw and measure frames of the UI sprite uiSTStatus. Subclasses implement drawUI and doKey,
 * which Games calls on its current ui, once for each paint and once for each key or touch.
 */
package com.yc;

import com.obvator.w11.GameActivity;

import sevn.android.api.lcdui.Graphics;

public abstract class GameUI {

	protected Games game;
	protected MainDisp disp;
	/** the screen's action in the UI sprite, set before the screen is built */
	public static int nDrawClass;
	protected int nGoodsTotal;
	protected byte nByteDataWH[] = new byte[3];
	protected short nGoodsSelY;

	public GameUI(Games owner) {
		game = owner;
		disp = owner.disp;
	}

	abstract void drawUI(Graphics g, int nFrame);

	abstract void doKey(int nKey, int nFrame, int nKeyAction);

	/** distance of two frame points, vertical when bHeight */
	int getHeightOrWidth(int nAction1, int nFrame1, int nAction2, int nFrame2, boolean bHeight) {
		short p1[] = disp.Fin_getFrame(null, disp.uiSTStatus, 0, 0, nAction1, nFrame1);
		short p2[] = disp.Fin_getFrame(null, disp.uiSTStatus, 0, 0, nAction2, nFrame2);
		// Frames are read around 0, 0, so their difference drops the shared origin; points at y
		// 100 and 40 give 60 in either order.
		return Math.abs(bHeight ? p2[1] - p1[1] : p2[0] - p1[0]);
	}

	/** the screen's panel, centred */
	void drawRole(Graphics g, int nAction, int nFrame) {
		disp.drawUI(g, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nAction, nFrame, null);
	}

	void drawButton(Graphics g, int x, int y, int n) {
		// Buttons are the frames of action 25, and n picks the frame.
		disp.drawUI(g, disp.uiSTStatus, x, y, 25, n, null);
	}

	/** leaves the screen; the shop is the only one, so the game ends */
	void ExitGameUI() {
		// With ui cleared, paint and run do nothing if input or a repaint arrives before the
		// activity is gone.
		game.ui = null;
		GameActivity.getInstance().finish();
	}
}
