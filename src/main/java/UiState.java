/**
 * Static UI state shared across screens, including the bitmap font
 * used to draw text.
 */
public final class UiState
{
	/**
	 * Shared font that Button uses to measure and draw its labels.
	 */
	public static BitmapFont font       = BitmapFont.createMedium();
	public static String playerName          = null;

	public static int ownSeat          = 0;
	public static boolean isServer          = false;
	public static boolean showCards          = false;
} // end class UiState
