/*
 * Euclid's algorithm on absolute values: gcd(-12,18) steps 12,18 → 18,12 → 12,6 → 6,0 and returns
 * 6; gcd(0,0) returns 0.
 */
package Rational;

class GCD {
    public static int gcd(int n,int den){
        int r,num = Math.abs(n),d = Math.abs(den);
        while(d != 0){
            r = num % d;
            num = d;
            d = r;
        }
        return num;
    }
}
