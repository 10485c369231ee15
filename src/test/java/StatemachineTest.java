/*
 * Calls the static Statemachine directly. Each test calls start first because the machine keeps
 * its state statically between tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class StatemachineTest {

	@Test
	void eventNotPermittedThrowsAndKeepsState() {
		Statemachine.start();
		Statemachine.transition("a");
		// A second a from S3 is refused, and the state stays S3.
		assertThrows(IllegalArgumentException.class, () -> Statemachine.transition("a"));
		assertEquals("S3", Statemachine.getStateName());
	}

	@Test
	void s6AndFinalAreReachableFromS1() {
		Statemachine.start();
		Statemachine.transition("e");
		assertEquals("S6", Statemachine.getStateName());
		Statemachine.transition("a");
		assertEquals("Final", Statemachine.getStateName());
	}
}
