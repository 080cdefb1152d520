/*
 * Normalised fraction: the constructor moves any sign to the numerator, maps zero to 0/1 and
 * divides by the gcd, so 4/-6 becomes -4/6 and then -2/3. compare cross-multiplies the two
 * fractions, and unparse omits a denominator of 1.
 */
package Rational;

class NumDenom {
    int num;
    int denom;

    //constructor
    NumDenom(int n,int d){
        num = n;
        denom = d;        
        if(denom < 0){
            num = -num;
            denom = -denom;
        }
        if(num == 0)
            denom = 1;
        int g = GCD.gcd(num,denom);
        num = num / g;
        denom = denom / g;
    }

    int compare(NumDenom nd){
        int a = this.num * nd.denom;
        int b = this.denom * nd.num;
        if(a > b) return 1;
        if(b > a) return -1;
        return 0;
    }

    double toDouble(){
        return (double) num / denom;
    }

    String unparse(){
        if(denom == 1)
            return String.valueOf(num);
        else
            return String.valueOf(num) + "/" +
                   String.valueOf(denom);
    }
}
