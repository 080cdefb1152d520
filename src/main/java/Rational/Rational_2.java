package Rational;

import hamlet.AppFrame;
import hamlet.ScrollableNumbers;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Frame that lists every distinct value n/d, with n and d drawn from the integers between the two
 * bounds, and plots them. The work runs on appThread so the window stays responsive.
 */
public class Rational_2 extends AppFrame implements Runnable {

	Thread		 appThread;

	public final String	 version 	= "v1.0";

	Panel	 enumeration, input, top, bottom, statusLinePanel, enumLabels;
        Panel	 enumAndLabel;
	ScrollableNumbers	 minInt, maxInt;
	TextArea	 rationalEnum;
	MyCanvas	 plot;
	Eqn 		eqn;
	Button		 incrPlot, decrPlot;
	Label		 statusLine, mantissaEnumLabel, floatEnumLabel;
	MenuBar		 menubar;
	Menu		 haltMenu;
	MenuItem	 haltItem;

	double	mantarray[] = new double [10000];
	public double	numbers[]   = new double [100000];
	int			counter;
	boolean		firstTime	= true;
	double		peramXMin;
	RatSharedInfo	sharedInfo	= new RatSharedInfo();

	/**
	 * The cursor we save at the beggining, and set back when we're done
	 */
	int 	defCursor;
	/**
	 * The current cursor, shared with the plot canvas
	 */
	Cursor	curCursor = new Cursor();

	int		enumType, summaryEnum;
	final int	fullEnum = 1;
	final int	minIntDef = -2, maxIntDef = 2;
	double		plotStartDef;
	final double	plotEndDef = 10.0;

	public Rational_2() {
		super();

		defCursor = getCursorType();
		setLayout ( new BorderLayout());
		setUpHelp();
		setUpScreen();
		// Computes the initial list right away, using the default bounds -2 and 2.
		appThread = new Thread(this);
		appThread.start();
		requestFocus();
		pack();
	}

	/**
	 * Shows the frame, then hands each line of standard input to handleMessage.
	 */
	public static void main(String args[]){
		Rational_2 app = new Rational_2();
		app.show();
		java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
		String line;
		try {
			while ((line = in.readLine()) != null){ app.handleMessage(line); }
		} catch (java.io.IOException e){ }
	}

	public void start(){
		appThread = new Thread(this);
		appThread.start();
	}

	public synchronized void stop(){
		if (appThread != null) {
			appThread.stop();
    	}
		appThread = null;
		// A stopped run never reaches its own cursor reset, so the default cursor is restored
		// here.
		setCursor(defCursor);
		curCursor.cursor = defCursor;
	}

	public void appStop(){
		if (appThread != null) {
			appThread.stop();
    	}
		appThread = null;
	}

	public void appStart(){
		// A run still going is waited for, so that two runs never write the list at once.
		if (appThread != null){ try { appThread.join(); } catch (InterruptedException e){ } }
		appThread = null;
		// A Thread can be started only once, so every start needs a new Thread object.
		if (appThread == null){ appThread = new Thread(this); }
		appThread.start();
		requestFocus();
	}

	public void appReset() {
		minInt.setIntText(minIntDef);
		maxInt.setIntText(maxIntDef);
		appThread = new Thread(this);
	}



	/**
	 * Accepts "recalc Minint a Maxint b" and "replot Start x Stop y", each pair in either order,
	 * and "eqn expr". Missing tokens or bad numbers print an error and drop the rest of the
	 * message.
	 */
	protected void handleMessage(String msg){
		StringTokenizer scanner = new StringTokenizer(msg);
		String cmd;
		
		int minIntM, maxIntM;
		minIntM = maxIntM = -1;
		
		try {
			while (scanner.hasMoreTokens()){
				cmd = scanner.nextToken();
				if (cmd.equalsIgnoreCase("recalc")){
					// keep track of which paramaters you have recieved
					String ss;
					// Bit flags: 1 for Minint, 2 for Maxint. Only 3 means both arrived once; a
					// repeated keyword gives 2 or 4 and is rejected.
					int whatGot = 0;
					for (int i = 0; i < 2; i++){
						ss = scanner.nextToken();
						if (ss.equalsIgnoreCase("Minint")){
							minIntM = Integer.valueOf(scanner.nextToken()).intValue();
							whatGot += 1;
						}
						if (ss.equalsIgnoreCase("Maxint")){
							maxIntM = Integer.valueOf(scanner.nextToken()).intValue();
							whatGot += 2;
						}
					}
					if (whatGot != 3){
						System.out.println("Error in message - wrong parameters");
						System.out.println("Msg: " + msg);
						return;
					} else {
						minInt.setIntText(minIntM);
						maxInt.setIntText(maxIntM);
						appStart();
					}
					// Continue, so a message may chain further commands after a recalc.
					continue;
				}
				if (cmd.equalsIgnoreCase("replot")){
					// keep track of which paramaters you have recieved
					String ss;
					for (int i = 0; i < 2; i ++){
						ss = scanner.nextToken();
						// scan in start
						if (ss.equalsIgnoreCase("Start")){
							double newStartX;
							newStartX = Double.valueOf(scanner.nextToken()).doubleValue();
							plot.setXmin(newStartX);
						}
						if (ss.equalsIgnoreCase("Stop")){
							double newStopX;
							newStopX = Double.valueOf(scanner.nextToken()).doubleValue();
							plot.setXmax(newStopX);
						}
					}
					// repaint the thing
					plot.repaint();
				} else if (cmd.equalsIgnoreCase("eqn")){
					// The expression is the rest of the message after this "eqn". The command
					// consumes it all, hence the return.
					msg = msg.substring(msg.indexOf(cmd) + 3);
					msg = msg.trim();
					eqn.eqnField.setText(msg);
					eqn.parseIt();
					return;
				} else {
					System.out.println("Unknown command.  Use Recalc, Replot, or Eqn.");
					System.out.println("Msg: " + msg);
					return;
				} 
			}
		} catch (NoSuchElementException e){
			System.out.println("Error in message - format error");
			System.out.println("Msg: " + msg + "; Error token: " + e.getMessage());
			return;

		} catch (java.lang.NumberFormatException e){
			System.out.println("Error in message - format error in number:");
			System.out.println("Msg: " + msg);
			System.out.println("Error token: " + e.getMessage());
			return;
			
		}
	}

	
	/**
	 * Here's the help text.
	 */
	void setUpHelp(){
		helpText = 
"This applet graphs and lists the rational numbers\n"+
"which can be formed using a range between a minimum\n"+
"and maximum integer as numerator or denominator.  It\n"+
"is based on the discussion in Chapter 2 of\n"+
"\"Introduction to Scientific Programming\" by \n"+
"Joseph L. Zachary.\n"+
"\n"+
" File Menu\n"+
"   + Reset:  Returns to the default plot region\n"+
"   + Refresh: Refreshes the applet\n"+
"   + Hide:  Removes the applet from the display\n"+
"   + Quit:  Terminates the applet\n"+
"\n"+
" Halt Menu\n"+
"   + Halt: Halts the current recalculation.  This puts the\n"+
"           applet into an indeterminant state.\n"+
"\n"+
" Help Menu\n"+
"   + With Applet:  Displays this help dialog\n"+
"\n"+
" Fields \n"+
"   + Minimum Integer: Choose the minimum integer by clicking\n"+
"     on the up (>) or down (<) arrow\n"+
"   + Maximum Integer: Choose the maximum integer by clicking\n"+
"     on the up (>) or down (<) arrow\n"+
"\n"+
" Expression\n"+
"   + Input: You can enter an expression here, and see if it\n"+
"            could complete with the given constraints on\n"+
"            minimum and maximum integer.  You can use +, -,\n"+
"            *, /, and ^ (exponentiation), as well as ( and ).\n"+
"            You can also type in a single number to see if\n"+
"            it is in the number system.\n"+
"   + Status: If the expression completes successfully, this will\n"+ 
"             say \"Successfully Completed\".  There are two\n"+
"             kinds of errors, syntax errors and computation errors.\n"+
"             A syntax error means that your input is incorrect;\n"+
"             either one of the numbers you put in is not in the\n"+
"             current number system, or you typed in an\n"+
"             incorrect format, such as two slashes (/) in a \n"+
"             row.  A computation error means that your input was\n"+
"             alright, but one of the interim results in solving\n"+
"             the expression, or the final result, could not be \n"+
"             represented.\n"+
"\n"+
" Plot \n"+
"   + <<: decreases the maximum of the plot\n"+
"         by an order of magnitude\n"+
"   + >>: increases the maximum of the plot\n"+
"         by an order of magnitude\n"+
"   + dragging the mouse: \tcreate a zoom-in rectangle\n"+
"\n"+
" Displayed Information\n"+
"  + Scrolling Field of numbers: List of the rational numbers\n"+
"    which can be produced using the range of numbers between \n"+
"    min and max integer as numerator or denominator\n"+
"  + Plot: Plot of the above list of numbers\n"+
"\n"
;
	}

	void setUpScreen()
	{
		this.setTitle("Rational Numbers");
		setLayout ( new BorderLayout(2,2));

		plot = new MyCanvas(this, curCursor);
		rationalEnum = new TextArea (5, 25);


		// setup the Top portion
		top = new Panel();
		top.setLayout ( new BorderLayout(2,2) );
		
		//setup the input
		input = new Panel();
		input.setLayout ( new GridLayout(1,0,2,2) );
	
		maxInt = new ScrollableNumbers(2, 1, 0, -10, 10, 3, 1, "Maximum Integer", this);
		minInt = new ScrollableNumbers(-2, 1, 0, -10, 10, 3, 1, "Minimum Integer", this);
		maxInt.setEditable(false);
		minInt.setEditable(false);

	
		input.add(minInt);
		input.add(maxInt);

		eqn = new Eqn(this);

		top.add("North", input);
		top.add("South", eqn);


		rationalEnum.setEditable(false);

		bottom = new Panel ();
		bottom.setLayout (new BorderLayout ());

		plot.resize (500, 100);
		plot.setForeground (Color.cyan);
		plot.setBackground (Color.gray);
		bottom.add ("Center", plot);

		incrPlot = new Button (">>");
		bottom.add ("East", incrPlot);

		decrPlot = new Button ("<<");
		bottom.add ("West", decrPlot);

		statusLine = new Label ("This is the Status Line \t                    ");
		statusLinePanel = new Panel ();
		statusLinePanel.add (statusLine);

		add ("North", top);
		add("Center", rationalEnum);
		add ("South", bottom);

		// add a halt menu;
		haltMenu = new Menu("Halt");
		haltMenu.add(haltItem = new MenuItem("Halt"));
		// Appends to the menu bar that AppFrame set up, instead of replacing it.
		menubar = getMenuBar();
		menubar.add(haltMenu);
	}
	
	public java.awt.Dimension preferredSize(){
		return new java.awt.Dimension(450, 410);
	}
	
	/*
	 * primary method for calculating rational numbers
	 */
	public void run () {
		// ask these to initialize themselves
		new FpRep((float) -1.0);
		new FpRep((float) -1.0);


		// set the cursor to wait
		setCursor(java.awt.Frame.WAIT_CURSOR);
		curCursor.cursor = java.awt.Frame.WAIT_CURSOR;

		int	maxInt = this.maxInt.getIntText();
		int	minInt = this.minInt.getIntText();

		// fix any inconsistencies
		if (minInt > maxInt){
			minInt = maxInt;
			this.minInt.setDoubleText(minInt);
		}
								

		// declare array big enough to hold (maxInt - minInt + 1)^2
		// Obviously not all of these will be unique.  Darn.
		NumDenom	ndArray[] = new NumDenom[(maxInt - minInt +1)*(maxInt - minInt +1)];
		// this is increased every time we do a thing	
		int			ndArrayCounter = 0;
		NumDenom	nd1, nd2;
		
		// assign each a numerator and a denominator, skipping zero denominators
		for (int nInt = minInt; nInt <= maxInt; nInt++){
			for (int dInt = minInt; dInt <= maxInt; dInt++){
				if (dInt != 0){
					ndArray[ndArrayCounter++] = new NumDenom(nInt, dInt);
				}
			}
		}

		/* 
		 * this is the simplest sort of sort that is legal:
		 * it compares two items at a time until it finds an inconsistancy,
		 * then it rectifies the inconsistancy by exchanging them
		 *
		 * For a small number of items to be sorted, this is just fine
		 */
		for (int ii = 0; ii < ndArrayCounter - 1; ii++){
			for (int jj = ii + 1; jj < ndArrayCounter; jj++){
				nd1 = ndArray[ii];
				nd2 = ndArray[jj];
				if (nd1.compare(nd2) > 0){
					ndArray[ii]  = nd2;
					ndArray[jj] = nd1;
				}
			}
		}
		

		// let's let some other guys have some processor time
		// for ten milliseconds
		try {
			Thread.sleep(10);
		} catch (InterruptedException ee){ }
		Thread.yield();

		// peramXMin remembers the low end of the plot
		double xPlotMin, xPlotMax;

		NumDenom previous = null;
		NumDenom current;
		int uniqueArrInt = 0;
		rationalEnum.setText("");

		/* 
		 * start the plot at the smallest value,
		 * or at -1.0 if the smallest value is positive or there is none
		 */
		xPlotMin = (ndArrayCounter > 0) ? ndArray[0].toDouble() : -1.0;
		if (xPlotMin > 0){
			xPlotMin = -1.0;
		}
		xPlotMax = (ndArrayCounter > 0) ? ndArray[ndArrayCounter-1].toDouble() : 1.0;
		double[] uniqueNumbers = new double[ndArrayCounter];
		// list each distinct value once, ten to a line
		for (int ii = 0; ii < ndArrayCounter; ii++){
			current = ndArray[ii];
			// Comparing only with the previous entry removes duplicates because the array is
			// sorted. For -2..2 this leaves 7 values: -2, -1, -1/2, 0, 1/2, 1, 2.
			if (previous == null || current.compare(previous) != 0){
				if (previous != null){ rationalEnum.appendText(", "); }
				previous = current;
				// Starts a new line before the 11th, 21st, and later values.
				if (uniqueArrInt % 10 == 0 && uniqueArrInt > 0){ 
					rationalEnum.appendText("\n");
				}
				rationalEnum.appendText(current.unparse());
				// Sized for every pair, but only the first uniqueArrInt entries are filled.
				// setArraySize tells the plot how many to use.
				uniqueNumbers[uniqueArrInt] = current.toDouble();
				uniqueArrInt++;
			}
		}

		// let's let some other guys have some processor time
		// for ten milliseconds
		try {
			Thread.sleep(10);
		} catch (InterruptedException ee){ }
		Thread.yield();

		plot.setXmin(xPlotMin);
		// Kept so that ">>" can restore this left edge after a zoom has moved it.
		peramXMin = xPlotMin;
		plot.setXmax(xPlotMax);
		plot.setArraySize(uniqueArrInt);
		plot.setPlotPoints(uniqueNumbers);
		plot.repaint();

		
		// update the shared info.
		sharedInfo.maxInt = maxInt;
		sharedInfo.minInt = minInt;
		sharedInfo.halted = false;


		// reparse the equation
		eqn.parseIt();

		// set the cursor back
		setCursor(defCursor);
		curCursor.cursor = defCursor;

	}   
	
	/**
	 * Handles the plot buttons, the integer fields and the halt menu.
	 */ 	
	public boolean action(Event evt, Object what)
	{
		// here's a super
		if (super.action(evt, what)) return true;
		
		if (evt.target instanceof Button && evt.id == Event.ACTION_EVENT) {
			if (evt.target == incrPlot)
			{
				// ">>" doubles the right edge and resets the left edge to the last computed start.
				// For example, 2.0 becomes 4.0.
				plot.setXmin(peramXMin);
				plot.setXmax(plot.getXmax() * 2);
				plot.repaint();
				return true;
			}
			else if (evt.target == decrPlot)
			{
				// "<<" halves only the right edge and leaves any zoomed left edge in place.
				plot.setXmax(plot.getXmax() / 2);
				plot.repaint();
				return true;
			}

		}
		else if(evt.target instanceof ScrollableNumbers)
		{
			// stop on changing the bounds
			if (appThread != null) { appThread.stop(); }
			// start a new thread
			appThread = new Thread (this);
			appThread.start();

			plot.repaint();
			return true;
		}
		else if (evt.target.equals(haltItem)){
			// this is the local implementation of "appStop"
			if (appThread != null && appThread.isAlive()){ sharedInfo.halted = true; }
			stop();
			return true;
		}

		return false;
	}

}
