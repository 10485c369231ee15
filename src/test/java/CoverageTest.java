import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (surefire's reuseForks is false), so no other test has moved the machine. */
public class CoverageTest {

	@Test
	void quitPrintsCoverageOfTheWholeRun() {
		final String out = MainTest.run("a\nc\nb\nR\na\nQ\n")[0];
		assertTrue(out.contains("#### Test Summary ####\nCovered States:      57.1%\nCovered Transitions: 27.3%\n"));
	}
}
