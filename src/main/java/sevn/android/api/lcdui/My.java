/*
 * Base for something that draws itself on a Graphics.
 */
package sevn.android.api.lcdui;

/**
 * Something drawn later, on the next paint
 */
public abstract class My {
	public abstract void draw(Graphics g);
}
