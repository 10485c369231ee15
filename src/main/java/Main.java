/*
 * Drives the static Statemachine from the console. It prints help and starts the machine at its
 * initial state. Each round then shows the current state and its permitted events, reads one line,
 * and either quits after printing coverage, restarts, or fires the entered event. Input is checked
 * against the state's events before transition is called, so transition's exception is not reached
 * from here.
 */
import java.util.Scanner;

public class Main {
	
    public static void main(String[] args) {
    	try (Scanner kb = new Scanner(System.in)) {
    	
	    	printHelp();
	    	// Must run before the loop, because the current state is null until start sets it.
	    	Statemachine.start();
	
	    	// start interaction loop
	    	while (true) {
				System.out.println("~~~ Current State: " + Statemachine.getStateName() + " ~~~");
	    		System.out.println("Available events:");
	    		for (String event: Statemachine.getStateEvents()) {
					System.out.println("> " + event);
				}
				System.out.print("Entered: ");
				System.out.flush();
	
	    		String input = kb.nextLine();
	    		
	    		if ("Q".equals(input)) {
	    			Statemachine.evalCoverage();
	    			System.out.println("Terminating application...");
	    			break;
				} else if ("R".equals(input)) {
					System.out.println("Restarting Satemachine...");
					// Only the current state is reset; entered flags and edge counts persist, so
					// coverage accumulates across restarts.
					Statemachine.start();
				} else if (Statemachine.getStateEvents().contains(input)) {
					System.out.print(Statemachine.getStateName() + " --" + input + "--> ");
					Statemachine.transition(input);
					System.out.println(Statemachine.getStateName());
				} else {
					// In Final the event set is empty, so any input other than Q or R ends up
					// here.
					System.err.println("Event not permitted by this state");
					System.err.flush();
				}
	    	}
    	}
	}

	private static void printHelp() {
		System.out.println("###################################################");
		System.out.println("-------- WP-CT TeSSA Statemachine Exercise --------");
		System.out.println("###################################################");
		System.out.println("Notes:\t Enter 'Q' to quit the application.");
		System.out.println("\t Enter 'R' to restart the statemachine.");
		System.out.println("\t Enter 'a' - 'z' to perform a transaction.");
		System.out.println("###################################################");
	}


}
