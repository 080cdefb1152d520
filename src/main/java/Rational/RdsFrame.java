/*
 * A frame showing one text area, whose 220-by-220 preferred size sets what pack() gives it.
 */
package Rational;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;

class RdsFrame extends Frame {
	TextArea rds;
	public Dimension preferredSize(){
		return new java.awt.Dimension(220, 220);
	}
	public RdsFrame(){
		super();
		rds = new TextArea(200,200);
		add("Center", rds);
		pack();
	}
}
