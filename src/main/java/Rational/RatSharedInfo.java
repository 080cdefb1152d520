/*
 * Holds integer bounds and a halted flag, which starts false.
 */
package Rational;

class RatSharedInfo {
    int minInt,maxInt;
    boolean halted;

    public RatSharedInfo(){
        halted = false;
    }
}
