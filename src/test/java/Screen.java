import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that reads back the text the game draws: BitmapFont draws each glyph by clipping to
 * its cell and placing the font strip so that the glyph's start column lands there.
 */
final class Screen extends Graphics {
	private static final String SPECIAL = "\u00e4\u00f6\u00fc\u00c4\u00d6\u00dc\u00df\u20ac ";
	private final StringBuffer text = new StringBuffer();
	private final int[][] glyphs = glyphTable();
	private int clipX, clipY, clipWidth = 1000, clipHeight = 1000, color, nextX = -1, lineY = -1;
	private boolean glyphDrawn;

	/** All text of the current screen, a line per drawn string. */
	static String of(ActionCanvas canvas) {
		Screen screen = new Screen();
		canvas.paint(screen);
		return screen.text.toString();
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		if (img.getWidth() < 600 || glyphDrawn) {
			return; // not a font strip, or the bold copy of the glyph just read
		}
		glyphDrawn = true;
		for (int i = 0; i < glyphs.length; i++) {
			if (glyphs[i][0] == clipX - x && glyphs[i][1] == clipWidth) {
				if (clipX != nextX || clipY != lineY) {
					text.append('\n');
				}
				text.append(i < 93 ? (char) (i + 33) : SPECIAL.charAt(i - 93));
				nextX = clipX + clipWidth;
				lineY = clipY;
				return;
			}
		}
	}

	private static int[][] glyphTable() {
		try {
			Field table = BitmapFont.class.getDeclaredField("glyphTable");
			table.setAccessible(true);
			return (int[][]) table.get(UiState.font);
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		glyphDrawn = false;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void setColor(int rgb) {
		color = rgb;
	}

	public int getColor() {
		return color;
	}

	public void clipRect(int x, int y, int width, int height) {
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
	}

	public void drawRect(int x, int y, int width, int height) {
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	}

	public void drawString(String str, int x, int y, int anchor) {
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int x, int y,
			int anchor) {
	}
}
