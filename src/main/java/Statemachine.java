/*
 * Builds a fixed graph of seven named states linked by lettered events, keeps one shared current
 * state, and measures how much of the graph a session has exercised. start puts the current state
 * at S1 and marks it entered. transition follows an event, counts that edge and marks the target
 * entered. evalCoverage reports the fraction of states entered and of distinct edges taken at
 * least once. start must be called before getStateName, getStateEvents or transition.
 */
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Statemachine {
	
	/**
	 * Keyed by state name; getStart looks up "S1" here and both coverage methods iterate every
	 * entry.
	 */
	private static final Map<String, State> statemachine;
	
	private static State state;
	
	static {
		
		// init states
		final State s1 = new State("S1");
		final State s2 = new State("S2");
		final State s3 = new State("S3");
		final State s4 = new State("S4");
		final State s5 = new State("S5");
		final State s6 = new State("S6");
		final State f  = new State("Final");
		
		// init transitions
		final Map<String, State> t1 = new HashMap<>();
		t1.put("a", s3);
		t1.put("c", s2);
		t1.put("e", s6);
		
		final Map<String, State> t2 = new HashMap<>();
		t2.put("b", s3);
		t2.put("d", s5);
		
		final Map<String, State> t3 = new HashMap<>();
		t3.put("c", s4);
		
		final Map<String, State> t4 = new HashMap<>();
		t4.put("b", s2);
		t4.put("c", s5);
		
		final Map<String, State> t5 = new HashMap<>();
		t5.put("a", s2);
		
		final Map<String, State> t6 = new HashMap<>();
		t6.put("d", s4);
		t6.put("a", f);
		
		// Final gets an empty map, so it has no outgoing events; it still counts as a state but
		// adds no transitions.
		final Map<String, State> t7 = new HashMap<>();
		
		// setup statemachine
		s1.setTransitions(t1);
		s2.setTransitions(t2);
		s3.setTransitions(t3);
		s4.setTransitions(t4);
		s5.setTransitions(t5);
		s6.setTransitions(t6);
		f .setTransitions(t7);

		// init statemachine
		statemachine = new HashMap<>();
		statemachine.put("S1", s1);
		statemachine.put("S2", s2);
		statemachine.put("S3", s3);
		statemachine.put("S4", s4);
		statemachine.put("S5", s5);
		statemachine.put("S6", s6);
		statemachine.put("Final", f);
		
	}
	
	/**
	 * Marking the start here is the only way S1 counts as entered, since transition marks only
	 * target states.
	 */
	private static final State getStart() {
		final State start = statemachine.get("S1");
		start.entered();
		return start;
	}

	public static final void start() {
		state = getStart();
	}
	
	public static final String getStateName() {
		return state.getName();
	}
	
	public static final Set<String> getStateEvents() {
		return state.getEvents();
	}
	
	public static void transition(final String event) {
		state = state.transition(event);
	}
	
	/////////////////////////////////
	
	// designed for internal statemachine structure (not with a general input like a file)
	
	private static float coveredStates() {
		// Example: from S1 taking a then c enters S1, S3 and S4, giving 3 / 7 ≈ 0.429, printed as
		// 42.9%.
		float n_states = statemachine.size();
		float n_covered_states = 0;
		for (String state_name: statemachine.keySet()) {
			if (statemachine.get(state_name).is_entered()) n_covered_states++;
		}
		return n_covered_states / n_states;
	}
	
	private static float coveredTransitions() {
		float n_covered_transitions = 0;
		float n_transitions = 0;
		for (String state_name: statemachine.keySet()) {
			final State state = statemachine.get(state_name);
			// Summed over all states this is 3+2+1+2+1+2+0 = 11 edges.
			n_transitions += state.getEvents().size();
			n_covered_transitions += state.coveredTransitions();
		}

		// Example: taking a then c covers 2 of 11 edges, about 0.182, printed as 18.2%.
		return n_covered_transitions / n_transitions;
	}
	
	public static boolean evalCoverage() {
		float cTransitions = coveredTransitions();
		float cStates = coveredStates();
		System.out.println("#### Test Summary ####");
		System.out.printf("Covered States:      %3.1f%%\n", cStates * 100);
		System.out.printf("Covered Transitions: %3.1f%%\n", cTransitions * 100);
		// Exact comparison works at full coverage because n divided by n gives exactly 1.0; Main
		// discards this result.
		return cTransitions == 1 && cStates == 1;
	}
	
	public static class State {
		private Map<String, State> transitions;
		private Map<String, Integer> count_transitions;
		
		private final String name;
		
		private boolean is_entered = false;
		
		private State(String name) {
			this.name = name;
		}
		
		/**
		 * Every permitted event starts at zero, which countTransition relies on when it unboxes
		 * the stored count.
		 */
		private void setTransitions(Map<String, State> transitions) {
			this.transitions = transitions;
			
			// init count_transitions
			this.count_transitions = new HashMap<>();
			for (String event: transitions.keySet()) {
				this.count_transitions.put(event, 0);
			}
		}
		
		private String getName() {
			return name;
		}
		
		/**
		 * Otherwise returns the key set of the transitions map itself, a view backed by that map.
		 */
		private Set<String> getEvents() {
			if (transitions.isEmpty()) {
				return new HashSet<>();
			}
			return transitions.keySet();
		}
		
		private void countTransition(String event) {
			int t = this.count_transitions.get(event);
			this.count_transitions.put(event, ++t);
		}
		
		private void entered() {
			is_entered = true;
		}
		
		private boolean is_entered() {
			return is_entered;
		}
		
		/**
		 * An unknown event throws and leaves counts and the entered flags unchanged.
		 */
		private State transition(String event) {
			if (transitions.keySet().contains(event)) {
				countTransition(event);
				final State newState = transitions.get(event);
				newState.entered();
				return newState;
			} else {
				throw new IllegalArgumentException("Event not permitted in this state!");
			}
		}
		
		/**
		 * Counts events taken at least once, so repeating one edge adds nothing.
		 */
		private int coveredTransitions() {
			int n = 0;
			for (String transition: count_transitions.keySet()) {
				if (count_transitions.get(transition) != 0) {
					n++;
				}
			}
			return n;
		}
		
	}
}
