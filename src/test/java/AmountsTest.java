import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The amounts ActionCanvas.resetAmounts offers on the MIDlet's own seat. */
public class AmountsTest {
	@BeforeClass
	public static void start() {
		Phone.start();
		Phone.keys(Phone.FIRE); // past the intro, where the game panel is built
	}

	private static String amounts(int chips, int toCall, int putIn, int smallBlind, boolean othersAllIn) throws Exception {
		UiState.ownSeat = 1;
		Seats.chips[1] = chips;
		Seats.toCall[1] = toCall;
		Seats.handBets[1] = putIn;
		GameData.smallBlind = smallBlind;
		GameData.bigBlind = 2 * smallBlind;
		GameData.allPlayersCalled = othersAllIn;
		ActionCanvas canvas = Phone.canvas();
		canvas.resetAmounts();
		GamePanel panel = (GamePanel) Phone.field(canvas, "gameScreen");
		assertEquals("0", panel.amounts.current());
		assertEquals(LanguageResources.getString("FOLD"), panel.actions.current());
		return Phone.field(panel.amounts, "entries").toString();
	}

	@Test
	public void stepsOfTheBigBlindFromWhatIsOwedUpToTheStack() throws Exception {
		assertEquals("[0, 40, 60, 80, 30, 100]", amounts(100, 30, 0, 10, false));
		assertEquals("[0, 100, 200, 300, 400]", amounts(400, 0, 100, 50, false));
		// the small blind steps from its own blind, so a call is offered
		assertEquals("[0, 50, 150, 250, 350, 400]", amounts(400, 50, 50, 50, false));
	}

	@Test
	public void shortStacksAndAllInOpponentsLeaveCallOrFold() throws Exception {
		assertEquals("[0, 60]", amounts(60, 100, 100, 50, false));
		assertEquals("[0, 300]", amounts(2000, 300, 100, 50, true));
	}
}
