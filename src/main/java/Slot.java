/**
 * Keeps only the integer given at construction; slotName is not stored.
 */
final public class Slot
{
  private int value;

  public Slot(String slotName, int slotValue)
  {
    this.value = slotValue;
  }

  public final int getValue()
  {
    return this.value;
  }
}
