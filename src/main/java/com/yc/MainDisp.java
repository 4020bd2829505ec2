/*
 * Loads the UI sprite and its images from assets when constructed and draws the sprite's frames.
 * It also holds the pending key and touch, the touch rectangles, the diamond count, and helpers
 * for menus and text. Each ui.txt line gives an action and a frame, then the frame's point, then
 * triples of image file name and offset. Every named image is decoded once into images, keyed by
 * its name. A frame with no line stays null, and drawing or measuring it throws.
 */
package com.yc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvator.w11.GameActivity;
import com.obvator.ycW11.cmcc.R;

import sevn.android.api.lcdui.Font;
import sevn.android.api.lcdui.Graphics;
import sevn.android.api.media.Manager;

public class MainDisp {

	/** design size */
	public static final int decWidth = 320, decHeight = 480;
	public static Font font = new Font(16);

	/** UI sprite: [action][frame] = {x, y, image, dx, dy, image, dx, dy ...}, read from assets/ui.txt */
	String uiSTStatus[][][] = new String[26][43][];
	HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public int nDiamonds;
	/** key and packed touch waiting for the screen */
	public int nKey, nPointer;
	int nPointerRect[][] = new int[4][];

	public MainDisp() {
		AssetManager assets = GameActivity.getInstance().getAssets();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(assets.open("ui.txt"), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				String s[] = line.trim().split("\\s+");
				// Skips blank lines, lines starting with # and lines shorter than action, frame
				// and point; "3 7 10 20 bg.png 0 0" stores {10, 20, bg.png, 0, 0} at [3][7]. An
				// action above 25 or a frame above 42 throws.
				if (s.length < 4 || s[0].startsWith("#"))
					continue;
				uiSTStatus[Integer.parseInt(s[0])][Integer.parseInt(s[1])] = Arrays.copyOfRange(s, 2, s.length);
				// Image names are at 4, 7, 10 and so on in the split line, two places ahead of
				// where they sit in the stored frame.
				for (int i = 4; i < s.length; i += 3)
					if (!images.containsKey(s[i]))
						images.put(s[i], BitmapFactory.decodeStream(assets.open(s[i])));
			}
			in.close();
		} catch (IOException e) {
			// A missing or unreadable ui.txt or image aborts construction, and with it the game's
			// start.
			throw new RuntimeException(e);
		}
	}

	/** the frame's point around cx, cy */
	public short[] Fin_getFrame(short buf[], String sprite[][][], int cx, int cy, int nAction, int nFrame) {
		if (buf == null)
			buf = new short[2];
		// A frame point of 10, 20 around 160, 240 gives 170, 260; the sums are cut to short.
		buf[0] = (short) (cx + Integer.parseInt(sprite[nAction][nFrame][0]));
		buf[1] = (short) (cy + Integer.parseInt(sprite[nAction][nFrame][1]));
		return buf;
	}

	/** draws the frame's images at x, y */
	public void drawUI(Graphics g, String sprite[][][], int x, int y, int nAction, int nFrame, Object o) {
		String s[] = sprite[nAction][nFrame];
		// Entries 2, 5, 8 and so on are image names, each followed by its x and y offset from x,
		// y.
		for (int i = 2; i < s.length; i += 3)
			g.drawBitmap(images.get(s[i]), x + Integer.parseInt(s[i + 1]), y + Integer.parseInt(s[i + 2]));
	}

	/** up/down: one row, wrapping round; left/right: nLine rows, not past the first or last */
	public static int runLRUD(int nSel, int nTotal, int nKey, int nLine) {
		switch (nKey) {
		case -1:
		case 50:
			// Adding nTotal before subtracting keeps the result from going negative: from row 0 of
			// 5, up gives (0 + 5 - 1) % 5 = 4. The keys 50, 56, 52 and 54 are the digit codes that
			// GameView makes for 2, 8, 4 and 6.
			return (nSel + nTotal - 1) % nTotal;
		case -2:
		case 56:
			return (nSel + 1) % nTotal;
		case -3:
		case 52:
			// Left from row 3 with nLine 2 gives 1; from row 2 with nLine 6 it stays at 2, because
			// 2 - 6 is below 0.
			return nSel - nLine >= 0 ? nSel - nLine : nSel;
		case -4:
		case 54:
			return nSel + nLine < nTotal ? nSel + nLine : nSel;
		}
		return nSel;
	}

	/** plays the n-th raw sound, counted from R.raw.a0 */
	public void playSound(int n) {
		// n is added to a0's resource id, so it counts ids from there.
		Manager.createPlayer(R.raw.a0 + n).start();
	}

	public void setPointerRect(int i, int x, int y, int w, int h, int nKey) {
		// There are only 4 slots, so i must be 0 to 3; setting a slot replaces what it held.
		nPointerRect[i] = new int[] { x, y, w, h, nKey };
	}

	/** key of the rect hit, else 0 */
	public int PointerArea(int x, int y) {
		// Where rects overlap the lowest slot wins. Left and top edges are inside and right and
		// bottom edges outside, so x 0 with w 10 covers 0 to 9.
		for (int r[] : nPointerRect)
			if (r != null && r[0] <= x && x < r[0] + r[2] && r[1] <= y && y < r[1] + r[3])
				return r[4];
		return 0;
	}

	public void ClearPointerRect() {
		// A new array empties all four slots at once.
		nPointerRect = new int[4][];
	}

	public void clearPointer() {
		nPointer = 0;
	}

	public void clearKey() {
		nKey = 0;
	}

	/** splits str into lines no wider than nWidth */
	public String[] splitString(String str, int nWidth, boolean b, int n, boolean b2) {
		Vector<String> lines = new Vector<String>();
		int nStart = 0;
		// Grows the line one character at a time, and once it is too wide cuts it before the last
		// character, which starts the next line. The i - 1 > nStart check gives a character wider
		// than nWidth a line of its own. An empty str gives one empty line.
		for (int i = 1; i <= str.length(); i++)
			if (font.stringWidth(str.substring(nStart, i)) > nWidth && i - 1 > nStart) {
				lines.add(str.substring(nStart, i - 1));
				nStart = i - 1;
			}
		lines.add(str.substring(nStart));
		return lines.toArray(new String[lines.size()]);
	}
}
