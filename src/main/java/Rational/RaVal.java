package Rational;

/**
 * Mutable rational value; arithmetic updates this in place and reduces, while check enforces the
 * bounds held in parent.
 */
class RaVal {
    int num = 0;
    int denom = 0;
    Eqn parent;

    //default constructor
 
    public RaVal(Eqn parent){
        this.parent = parent;
    }

    //constuctor

    public RaVal(int n,int d,Eqn parent){
        num = n;
        denom = d;
        this.parent = parent;
    }

    public String toString(){
        String s;
        if(denom == 1) s = new String("" + num);
        else s = new String(num + "/" + denom);
        return s;
    }

    //adds this to the value a

    public void add(RaVal a){
        // For 1/2 + 1/3: num is 1*3 + 1*2 = 5 and denom is 2*3 = 6.
        num = num * a.denom + a.num * denom;
        denom *= a.denom;
        reduce();
    }

    //subtracts this - a means you put this in as the first argument

    public void subtr(RaVal a){
        num = num * a.denom - a.num * denom;
        denom *= a.denom;
        reduce();
    }

    //multiplies this by a

    public void mult(RaVal a){
        num *= a.num;
        denom *= a.denom;
        reduce();
    }

    //divides this by a

    public void div(RaVal a){
        num *= a.denom;
        denom *= a.num;
        reduce();
    }

    //negates this

    public void negate(){
        num = -num;
    }

    //sets this to a

    public void set(double a) throws SyntaxException{

        // Only whole numbers are accepted: 2.5 raises a syntax error, 3.0 becomes 3/1.
        if(java.lang.Math.floor(a) - a != 0.0) 
            throw new SyntaxException(a + " is not an integer");

        num = (new Double(a)).intValue();
        denom = 1;
    }

    //raises this to the a power

    public void expon(RaVal a) throws ComputationException{
        double d = a.num / a.denom;
        
        if(a.denom != 1)
            throw new ComputationException("exponent must be an integer");

        if(a.num < 0){
            int t = num;
            num = denom;
            denom = t;
            d = -d;
        }
        try{
            num = (int) java.lang.Math.pow(num,d);
            denom = (int) java.lang.Math.pow(denom,d);
        }catch(ArithmeticException e){};
        reduce();
    }

    //reducer helper

    void reduce(){
        // A zero numerator is left unscaled; the sign moves to the numerator, so 2/-4 becomes
        // -1/2.
        int g = GCD.gcd(num,denom);
        if(num != 0){
            num /= g;
            denom /= g;
        }
        if((num <= 0) && (denom < 0)){
            num = -num;
            denom = -denom;
        }
        if((num > 0) && (denom < 0)){
            num = -num;
            denom = -denom;
        }
    }

    // check value numbers after each computation to see if they are within bounds

    public void check() throws ComputationException, SyntaxException{
        insideCheck(false);
    }

    //check initial constant value of expression, so can raise syntax error

    public void checkInput() throws ComputationException, SyntaxException{
        insideCheck(true);
    }

    /**
     * A value passes if both parts lie within [minInt, maxInt], or if both negated parts do: with
     * bounds -5..10, -7/3 passes because 7 and -3 fit. A zero denominator never passes.
     */
    public void insideCheck(boolean input) throws ComputationException, SyntaxException{

        boolean tooBig=false;

        if(denom == 0) throw new ComputationException("division by zero");

        if((num > parent.maxInt) || (num < parent.minInt)) tooBig = true;

        if ((denom > parent.maxInt) || (denom < parent.minInt)) tooBig = true;

        if(tooBig){
            int n = -(num), d = -(denom);
            if((n <= parent.maxInt) && (n >= parent.minInt)
                && (d <= parent.maxInt) && (d >= parent.minInt)) tooBig = false;
            else tooBig = true;
        }

        if(tooBig){
            // The input flag only picks the exception type, so an out-of-range literal reports as
            // a syntax error.
            if (input) throw new SyntaxException(toString() + " out of bounds");
            else throw new ComputationException(toString() + " out of bounds");
        }

    }
}
