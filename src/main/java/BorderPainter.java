import javax.microedition.lcdui.Graphics;

/**
 * Painter that renders misc elements of the UI.
 * 
 *
 */
public final class BorderPainter
{
   /** renders the bevel box; it is always drawn at a left edge of 5 */
   public static void drawBevelBox(Graphics g, int x, int y, int width, int height)
   {
      // remember old color
      int oldColor = g.getColor();

      // frame
      g.setColor(0x0080ff);
      g.drawRect(5, y, width - 1 - 1, height - 1 - 1);

      // highlight lines: white
      g.setColor(0xffffff);
      g.drawLine(5 + 1, y + 1, 5 + width - 1 - 2, y + 1);
      g.drawLine(5 + 0, y + height - 1, 5 + width - 1, y + height - 1);
      g.drawLine(5 + 1, y + 1, 5 + 1, y + height - 1 - 2);
      g.drawLine(5 + width - 1, y + 0, 5 + width - 1, y + height - 1);

      // reset the color
      g.setColor(oldColor);
   }

   /** draws a labeled box */
   public static void drawLabeledBox(Graphics g, String label, int labelX,
         int x, int y, int width, int height)
   {
      // remember old color
      int oldColor = g.getColor();

      // width of label + border
      int labelWidth = 10 + UiState.font.getStringWidth(label);

      // frame
      g.setColor(0x0080ff);

      g.drawLine(x, y, labelX - 1, y);
      g.drawLine(labelX + labelWidth, y, x + width - 2, y);
      g.drawLine(x, y, x, y + height - 2);
      g.drawLine(x, y + height - 2, x + width - 2, y + height - 2);
      g.drawLine(x + width - 2, y, x + width - 2, y + height - 2);

      // title/label
      g.setColor(0x0101df);
      UiState.font.drawString(g, label, labelX + 5, y - UiState.font.getHeight()
            / 2, Graphics.TOP | Graphics.LEFT);

      // 3d corners
      g.setColor(0xffffff);

      g.drawLine(x + 1, y + 1, labelX - 1, y + 1);
      g.drawLine(labelX + labelWidth, y + 1, x + width - 3, y + 1);
      g.drawLine(x + 0, y + height - 1, x + width - 1, y + height - 1);
      g.drawLine(x + 1, y + 1, x + 1, y + height - 1 - 2);
      g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);

      // reset the color
      g.setColor(oldColor);
   }
}
