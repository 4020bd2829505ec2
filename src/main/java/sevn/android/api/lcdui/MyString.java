/*
 * Records one text-drawing request so it can be replayed later: the constructor stores the text,
 * position, anchor, font, colour and optional clip rectangle, and draw applies font and colour
 * before drawing the string.
 */
package sevn.android.api.lcdui;

import android.graphics.Rect;

import com.obvator.w11.GameThread;

public class MyString extends My {
	int color;
	Font font;
	String str;
	int x, y, anchor;
	Rect clipRect;
	boolean isClip;

	public MyString(String s, int x, int y, int anchor, Font font, int color,
			Rect clipRect, boolean isClip) {
		super();
		str = s;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.font = font;
		this.color = color;
		this.isClip = isClip;
		this.clipRect = clipRect;
	}

	@Override
	public void draw(Graphics g) {
		g.setFont(font);
		g.setColor(color);
		if (isClip) {
			// Clip edges are scaled by GameThread.x and GameThread.y and turned into width and
			// height, while the text's x and y are passed unscaled.
			g.setClip((int) (clipRect.left * GameThread.x),
					(int) (clipRect.top * GameThread.y),
					(int) ((clipRect.right - clipRect.left) * GameThread.x),
					(int) ((clipRect.bottom - clipRect.top) * GameThread.y));

		}
		g.drawString(str, x, y, anchor);
	}
}
