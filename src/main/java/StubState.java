/** State of the game stub, which is disabled.
 */
public final class StubState
{
    private static Logger log = new Logger(3);

    /** Label of the current stub. */
    private static String name = null;

    /** Status values. */
    private static int[] values = new int[7];

    private static boolean flag = false;

    /**
     * Always false, whatever the stored values are.
     */
    public static boolean isEnabled()
    {
        return false;
    }

    /**
     * nr must be 0 to 6. Nothing in this class writes values, so the result is always 0.
     */
    public static int getValue(int nr)
    {
        return values[nr];
    }

    public static String getLabel()
    {
        return null;
    }

}
