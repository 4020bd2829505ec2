/*
 * Draws on the Canvas it was made with. The constructor saves the canvas once, and setClip
 * restores and saves again to drop the previous clip. That save is undone by the caller's
 * restoreToCount, as GameView does. The Paint carries colour, typeface and size from call to call.
 */
package sevn.android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * MIDP Graphics over an Android Canvas
 */
public class Graphics {
	Canvas canvas;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		// the clip that setClip replaces is kept on the canvas' stack
		canvas.save();
	}

	public void setColor(int rgb) {
		// MIDP colours are 0xRRGGBB, so alpha is forced opaque: 0x3cb450 draws as 0xff3cb450.
		paint.setColor(0xff000000 | rgb);
	}

	public void setFont(Font font) {
		paint.setTypeface(font.paint.getTypeface());
		paint.setTextSize(font.paint.getTextSize());
	}

	/** MIDP anchors: 1 HCENTER, 8 RIGHT, 32 BOTTOM, 64 BASELINE; 0 is TOP | LEFT */
	public void drawString(String str, int x, int y, int anchor) {
		if ((anchor & 1) != 0)
			x -= paint.measureText(str) / 2;
		else if ((anchor & 8) != 0)
			x -= paint.measureText(str);
		Paint.FontMetrics fm = paint.getFontMetrics();
		if ((anchor & 32) != 0)
			y -= fm.descent;
		else if ((anchor & 64) == 0)
			y -= fm.ascent;
		canvas.drawText(str, x, y, paint);
	}

	/** Replaces the clip, as MIDP's setClip does */
	public void setClip(int x, int y, int width, int height) {
		// Going back to the constructor's save first makes each clip replace the last instead of
		// narrowing it.
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void drawBitmap(Bitmap bmp, int x, int y) {
		canvas.drawBitmap(bmp, x, y, null);
	}
}
