/*
 * Panel that draws a horizontal axis with decimal tick labels and one short vertical mark per
 * value in plotPoints, all at one fixed height, and lets the user drag across it to zoom the x
 * range. PlotCoord is rebuilt from the current ranges on every paint and reused by the mouse
 * handlers to convert between values and pixels, so a paint must come before a mouse press. A drag
 * draws an XOR rubber-band box, and releasing sets xmin and xmax to the span dragged, then
 * repaints. The frame cursor becomes a crosshair while dragging and is restored from the shared
 * Cursor holder on release.
 */
package Rational;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;

class MyCanvas extends Panel {
    
    /**
     * Only the first arraySize entries are read; paint treats them as ascending, since it stops at
     * the first value well beyond xmax.
     */
    double plotPoints[];
    int inset = 20;
    double ymax,ymin,xmax,xmin;
    int radius = 3;
    double xaxisPosy,yaxisPosx;
    int tickHalfLen = 2,arraySize;
    PlotCoord pc;
    double tempMouseDown;
    int xfrom,oldTox,oldToy;
    int yfrom,yto,xprev;
    boolean prevSet;
    Frame enclosingFrame; Cursor curFrameCursor;

                                                //default range
    MyCanvas(Frame aframe, Cursor fc){
        xmin = - 100.0;
        xmax = 100.0;
        ymin = -2.0;
        ymax = 2.0;
        enclosingFrame = aframe; curFrameCursor = fc;
    }
    
    public Dimension preferredSize(){
        getFontMetrics(getFont());
        return new Dimension(500,100);
    }

    public void setArraySize(int n){
        arraySize = n;
    }
    

    public void setPlotPoints(double[] p){
        plotPoints = p;
    }
    
    public void setXmin(double xm){
        xmin = xm;
    }
    
    public double getXmin(){
        return xmin;
    }
    
    public void setXmax(double xm){
        xmax = xm;
    }
    
    public double getXmax(){
        return (xmax);
    }

    public void paint(Graphics g){
        Dimension d = size();        
        g.drawRect(0,0,d.width - 1,d.height - 1);

        int x,y,prevx = -1;
        double xx;
        pc = new PlotCoord(xmax,ymax,xmin,ymin,d.width,d.height,inset);
                                                //Allow an empty graph, set a range
        if(ymax == ymin) {ymax += 2.0; ymin -= 2.0;};
        drawAxis(g);
        y = pc.ycoord(1.0);                  //1.0 is arbitrarily chosen.
                                                //plot the points
        for(int i=0;i<arraySize;i++){
            xx = plotPoints[i];
            if(xx < xmin) continue;

            // A value past xmax is still drawn if it exceeds xmax by at most a hundredth of its
            // gap from the previous value: previous 90, value 100.05, xmax 100 gives inc 0.1005,
            // so it is drawn; anything further ends the loop, as does a first value above xmax.
            if (xx > xmax){
                if (i == 0) break;
                double inc = (xx - plotPoints[i-1])/100;
                if (xx > xmax + inc) break;
            }
            
            x = pc.xcoord(xx);
            // Marks that land on the same pixel column as the previous mark are drawn once.
            if((i==0) || (x != prevx)) {
                g.drawLine(x,y-2,x,y+2);
                prevx = x;
            }
        }
    }
    public boolean mouseDown(Event evt,int x,int y){
        enclosingFrame.setCursor(Frame.CROSSHAIR_CURSOR);

        yfrom = pc.ycoord(-2.5);    //subject to change, what happens if ymax not 2.5;
        yto = pc.ycoord(2.5);

        xfrom = x;
        tempMouseDown = pc.coordToX(x);
        // A press right of xmax is clamped to xmax, matching the clamp in mouseUp.
        if (tempMouseDown > xmax) tempMouseDown = xmax;

        return true;
    }

    public boolean mouseDrag(Event evt,int x,int y){
        Graphics g = getGraphics();
        // XOR mode lets redrawing the previous box erase it before the box for the current x is
        // drawn; prevSet skips the erase on the first drag event.
        g.setXORMode(Color.pink);
        if(prevSet){
            drawBox(xfrom,xprev,yfrom,yto,g);
        }
        drawBox(xfrom,x,yfrom,yto,g);
        getToolkit().sync();
        xprev = x;
        prevSet = true;
        g.setPaintMode();
        g.dispose();
        return true;
        
    }

    void drawBox(int x1,int x2,int y1,int y2,Graphics g){
        g.drawLine(x1,y1,x1,y2);
        g.drawLine(x1,y2,x2,y2);
        g.drawLine(x2,y2,x2,y1);
        g.drawLine(x2,y1,x1,y1);
    }

    public boolean mouseUp(Event evt,int x,int y){
        prevSet = false;
        enclosingFrame.setCursor(curFrameCursor.cursor);

        double xx = pc.coordToX(x);
        if (xx > xmax) xx = xmax;
        // A release at the press value (after clamping) leaves the range unchanged; otherwise the
        // smaller value becomes xmin whichever way the drag went.
        if (tempMouseDown == xx) return true;

        if(tempMouseDown < xx){
            xmin = tempMouseDown;
            xmax = xx;
        }else{
            xmin = xx;
            xmax = tempMouseDown;
        }

        repaint();

        return true;
    }

    void drawAxis(Graphics g){
        double px,py;
        if((xmin < 0.0) && (xmax > 0.0)) px = 0.0;
        else px = xmin;
        // The axis line sits at y = 0 when zero is strictly inside the y range, otherwise at ymin.
        if((ymin < 0.0) && (ymax > 0.0)) py = 0.0;
        else py = ymin;
        g.drawLine(pc.xcoord(xmax),pc.ycoord(py),pc.xcoord(xmin),pc.ycoord(py));
        g.setFont(new Font("Dialog",Font.PLAIN,10));
        drawAllTicks(g);
    }

    void drawAllTicks(Graphics g){
                                                //if origin is in viewing area draw it
        if((xmin <= 0.0) && (xmax >= 0.0)){
            drawXTick(0.0,g);
        }

        double range,logRange=0.0,a1=0.0;
        double xInc,xStart;

                                                //determine viewing range
        range = xmax - xmin;
        try {logRange = Math.log(range) / Math.log(10.0);}
        catch(ArithmeticException e){};
        double logRangeFloor = Math.floor(logRange);
        // Ticks are a power of ten apart, or a fifth of that when the range is under three times
        // that power: range 200 gives floor(log10) = 2 and 200/100 = 2 < 3, so the step is 20,
        // while range 500 gives a step of 100.
        if((range / Math.pow(10.0,logRangeFloor)) < 3.0) a1 = 2.0;
        
        if(a1 == 0.0) xInc = Math.pow(10.0,logRangeFloor);
        else xInc = 2.0 * Math.pow(10.0,logRangeFloor - 1);
        // xStart is the first multiple of xInc at or above xmin, e.g. xmin -95 with step 20 gives
        // ceil(-4.75) * 20 = -80.
        xStart = Math.ceil(xmin/xInc) * xInc;

        for(double x = xStart;x <= xmax;x += xInc) drawXTick(x,g);
    }

    void drawYTick(double y,Graphics g){
        int y1 = pc.ycoord(y);
        int x1 = pc.xcoord(yaxisPosx);
        int tag;
        // Zero's label is drawn 10 pixels below the tick row and other labels 5, each 5 pixels
        // right of the tick.
        if(y == 0.0) tag = 10;
        else tag = 5;
        
        g.drawLine(x1+tickHalfLen,y1,x1-tickHalfLen,y1);
        g.drawString((new Float(y)).toString(),x1+5,y1+tag);
    }

    void drawXTick(double x,Graphics g){
        // Ticks sit at the pixel row of xaxisPosy; labels go 15 pixels below and are shifted 5
        // pixels left, except zero's.
        int x1 = pc.xcoord(x);
        int y1 = pc.ycoord(xaxisPosy);
        g.drawLine(x1,y1+tickHalfLen,x1,y1-tickHalfLen);
        if(x == 0.0)
            g.drawString((new Float(x)).toString(),x1,y1+15);
        else g.drawString((new Float(x)).toString(),x1-5,y1+15);
    }
}
