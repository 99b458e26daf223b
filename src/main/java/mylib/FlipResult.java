package mylib;

/**
 * Outcome of one check for a flip: found, given up, or still waiting.
 */
public enum FlipResult {
	ok, ng, busy
}
