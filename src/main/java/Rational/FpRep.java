/*
 * Wraps one float value, set through the constructor.
 */
package Rational;

class FpRep {
    float fp;
    public FpRep(float f){fp = f;}
}
