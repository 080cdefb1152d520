/*
 * Checked exception whose message Eqn shows after a "Computation Error - " prefix in its status
 * field.
 */
package Rational;

class ComputationException extends Exception {
    public ComputationException(String s){
        super(s);
    }
    
}
