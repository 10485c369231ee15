import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class StatemachineTest {

	@Test
	void eventNotPermittedThrowsAndKeepsState() {
		Statemachine.start();
		Statemachine.transition("a");
		assertThrows(IllegalArgumentException.class, () -> Statemachine.transition("a"));
		assertEquals("S3", Statemachine.getStateName());
	}
}
