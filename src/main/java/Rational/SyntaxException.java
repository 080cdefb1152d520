package Rational;

/**
 * Signals a syntax error in an entered expression
 */
class SyntaxException extends Exception {
    /**
     * The message given here is what getMessage() later returns.
     */
    public SyntaxException(String x) {
	super(x);

    }
}
