/*
 * Panel with an expression input field and a read-only status field; an action event in the input
 * runs a recursive-descent parser over a StreamTokenizer. The parser evaluates the text as exact
 * fractions in RaVal while it reads. Bounds come from the parent's shared info into maxInt and
 * minInt, and each literal and intermediate result is checked against them, so one out-of-range
 * step stops the evaluation. On success the input shows the expression, " = " and the result; on
 * error the status field names the syntax or computation error and the input keeps the trimmed
 * expression. The tokenizer st is the state the grammar methods share, and parsing starts at exp.
 */
package Rational;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;

public class Eqn extends Panel {

    TextField eqnField = new TextField("1 + 1                                 ");
    TextField statusField = new TextField("                                   ");
    Panel eqnPanel = new Panel(),statusPanel = new Panel();
    Rational_2 parent;
    /**
     * mantVal, minExpVal and maxExpVal are used to compute minx and maxx; maxInt and minInt are
     * overwritten from the parent on every parse and read by RaVal's bounds checks.
     */
    int mantVal=1,minExpVal=-1,maxExpVal=1,maxInt=10,minInt=-10;
    RdsFrame rdsFrame = new RdsFrame();
    double maxx,minx;
    
    public Eqn(Rational_2 parent){
        super();
        
        eqnPanel.setLayout(new BorderLayout());
        eqnPanel.add("West",new Label("Expression Input "));
        eqnPanel.add("Center",eqnField);
        
        statusField.setEditable(false);
        statusPanel.setLayout(new BorderLayout());
        statusPanel.add("West",new Label("Expression Status"));
        statusPanel.add("Center",statusField);
        
        setLayout(new BorderLayout());
        add("North",eqnPanel); 
        add("South",statusPanel);
        
        this.parent = parent;
    }

    public boolean handleEvent(Event evt){
        if(evt.target == eqnField){
            if(evt.id == Event.ACTION_EVENT){
                parseIt();
                return true;
            }
            else if(evt.id == Event.KEY_PRESS){
                //drop any equals signs
                String s = eqnField.getText();
                // Cuts the text at the first '=', dropping it and everything after, then restores
                // the selection; returning false lets the key press go on to normal handling.
                int i = s.indexOf('=');
                if(i >= 0){
                    int selStart = eqnField.getSelectionStart();
                    int selEnd = eqnField.getSelectionEnd();
                    eqnField.setText(s.substring(0,i));
                    eqnField.select(selStart,selEnd);
                }
                return false;
            }
        }
        return false;
    }
    
    public void reset(String s){
        statusField.setText(s);
        eqnField.setText("");
    }

        
    String exprText,outStr; 
    StreamTokenizer st;
    String sval;

    public void parseIt(){
        RaVal value = new RaVal(this);
        exprText = eqnField.getText();
        // Anything from the first '=' on is ignored, so a previous result line such as "1 + 1 = 2"
        // parses only "1 + 1".
        int i = exprText.indexOf('=');
        if(i >= 0) {
            exprText = exprText.substring(0,i);
        }
        st = new StreamTokenizer(new StringBufferInputStream(exprText));
        // By default StreamTokenizer treats '/' as a comment start and '-' as part of a number, so
        // "3-1" would read as 3 then -1; these calls make both single-character tokens.
        st.ordinaryChar('/');
        st.ordinaryChar('-');
        
        maxInt = parent.sharedInfo.maxInt;
        minInt = parent.sharedInfo.minInt;
        
        // With the defaults mantVal 1, minExpVal -1 and maxExpVal 1, minx is 0.1 and maxx is 100 *
        // (1 - 0.1) = 90.
        minx = Math.pow(10.0,minExpVal);
        maxx = Math.pow(10.0,maxExpVal+1) * (1.0 - 
            Math.pow(10.0,-mantVal));

        statusField.setText("");
        // Evaluation is refused while the parent's shared info is flagged halted.
        if(parent.sharedInfo.halted){
            statusField.setText("No number system set");
            return;
        }
        try {
            value = exp();
                
            // After a complete expression the next token must be end of input; "1 2" parses 1 and
            // then fails here with "extra tokens".
            if(st.nextToken() != StreamTokenizer.TT_EOF)
                throw new SyntaxException("extra tokens");
        }catch(IOException e){}
        catch(SyntaxException e){
            statusField.setText("Syntax Error - " + e.getMessage());
            eqnField.setText(exprText.trim());
            return;
        }
        catch(ComputationException ce){
            statusField.setText("Computation Error - " + ce.getMessage());
            eqnField.setText(exprText.trim());
            return;
        }

        outStr = exprText.trim();

        outStr = outStr.concat(" = ");

        outStr = outStr.concat(value.toString());

        eqnField.setText(outStr);

        statusField.setText("Successfully Completed");

    }

    //exp::term(+|-term)*

    RaVal exp() throws SyntaxException, ComputationException{
        RaVal value = new RaVal(this);
        int token = 0;
        value = term();
        // Left-associative: each further term is folded into value in order, so 8-3-2 gives
        // (8-3)-2 = 3; any other token is pushed back for the caller.
        while (true){
            try {token = st.nextToken();}
            catch (IOException e){}
            if (token == '+'){
                value.add(term());
                value.check();
            }
            else if (token == '-'){
                value.subtr(term());
                value.check();
            }
            else {
                st.pushBack();
                break;
            }
        }
        return value;
    }

    /**
     * term::signed((*|/)signed)*, binding tighter than + and -.
     */
    RaVal term() throws SyntaxException, ComputationException{
        RaVal value = new RaVal(this);
        int token = 0;
        value = signed();
        while (true){
            try {token = st.nextToken();}
            catch (IOException e){}
            if (token == '*'){
                value.mult(signed());
                value.check();
            }
            else if (token == '/'){
                // A zero divisor leaves a zero denominator, e.g. 3/0 reduces to 1/0, and check
                // reports it as division by zero.
                value.div(signed());
                value.check();
            }
            else {
                st.pushBack();
                break;
            }
        }
        return value;
    }

    RaVal signed() throws SyntaxException, ComputationException{
        RaVal value = new RaVal(this);
        boolean negate = false;
        int token = 0;
        try {token = st.nextToken();}
        catch(IOException e){}

        // Only one leading sign is consumed, and '-' negates the whole power, so -2^2 gives -4; a
        // second sign such as --2 reaches f and fails with "number expected".
        if (token == '-') negate = true;
        else if (token != '+') st.pushBack();

        value = pt();
    
        if(negate){
            value.negate();
            value.check();
        }

        return value;
    }

    RaVal pt() throws SyntaxException, ComputationException{
        RaVal value = new RaVal(this);
        int token = 0;
        value = f();
        try {token = st.nextToken();}
        catch(IOException e){}
        // At most one '^' is taken, and its exponent is an f, so 2^3^2 leaves the second '^'
        // unread and fails with "extra tokens"; 2^-1 also fails, since f rejects the '-'.
        if (token == '^'){
            value.expon(f());
            value.check();
        }
        else st.pushBack();
        return value;
    }


    RaVal f() throws SyntaxException, ComputationException {
        RaVal value = new RaVal(this);
        int token = 0;
        try {token = st.nextToken();}
        catch(IOException e){}
        // A parenthesised exp must be closed by ')'; a literal goes through set, which rejects
        // non-integers such as 1.5, and checkInput, which reports an out-of-range literal as a
        // syntax error.
        if (token == '('){
            value = exp();
            try {token = st.nextToken();}
            catch(IOException e1){}
            if (token != ')') throw new SyntaxException("no )");
        }
        else if (st.ttype == StreamTokenizer.TT_NUMBER){
            value.set(st.nval);
            value.checkInput();
        }
        else throw new SyntaxException("number expected");

        return value;
    }

}
