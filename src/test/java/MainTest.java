/*
 * Tests the console program end to end. run swaps System.in, out and err for in-memory streams,
 * calls Main.main with a scripted list of input lines, restores the real streams in a finally
 * block even if main throws, and returns both captured outputs for the test to check.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainTest {

	/** Runs Main.main with the given lines on stdin; returns { stdout, stderr }. */
	static String[] run(String script) {
		final InputStream in = System.in;
		final PrintStream out = System.out, err = System.err;
		final ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(script.getBytes()));
			// Autoflush is on, so each println reaches the byte buffer before it is read back.
			System.setOut(new PrintStream(o, true));
			System.setErr(new PrintStream(e, true));
			Main.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { o.toString(), e.toString() };
	}

	@Test
	void consoleMovesRefusesRestartsAndQuits() {
		final String[] r = run("a\nx\nR\nQ\n");
		final String out = r[0];
		assertTrue(out.contains("-------- WP-CT TeSSA Statemachine Exercise --------"));
		assertTrue(out.startsWith("~~~ Current State: S1 ~~~\nAvailable events:\n> a\n> c\n> e\n",
				out.indexOf("~~~")));
		assertTrue(out.contains("S1 --a--> S3\n~~~ Current State: S3 ~~~\nAvailable events:\n> c\n"));
		// Only the refused x writes to stderr, so the whole stream must equal this one message.
		assertEquals("Event not permitted by this state\n", r[1]);
		// the refused line leaves the machine in S3, so S3 is shown again
		assertEquals(2, out.split("Current State: S3", -1).length - 1);
		assertTrue(out.contains("Restarting Satemachine...\n~~~ Current State: S1 ~~~"));
		assertTrue(out.contains("Terminating application..."));
	}
}
