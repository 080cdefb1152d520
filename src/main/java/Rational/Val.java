package Rational;

/**
 * implemented for any of the arbitrary values that can be plotted
 */
interface Val{

	/**
	 * must implement toString to be used in text area
	 */
	public String toString();	

	/**
	 * must be able to add itself to another guy like itself
	 */ 
	public void add(Val xx); 

	/**
	 * must be able to set itself using a double
	 */
	public void set(double dd) throws ComputationException;

	/**
	 * this is a check function, just to see if we have things in the range at all
	 */ 
	public void check();
}
