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
	public static String statusText          = null;

	public static int errorCount          = 0;
	public static boolean paused          = false;
	public static boolean active          = false;
} // end class UiState
