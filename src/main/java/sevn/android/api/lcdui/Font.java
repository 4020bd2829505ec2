/*
 * Wraps a Paint with the default typeface and the given pixel size; heights and widths round up to
 * whole pixels, so a string 40.2 px wide measures 41.
 */
package sevn.android.api.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * MIDP Font, in the machine's default typeface
 */
public class Font {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(int size) {
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(size);
	}

	public int getHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
