/*
 * Tests Rational_2 through its public fields and event paths. Each test builds a fresh app and
 * waits for its start thread, then disposes it afterwards. Helpers feed the app messages, typed
 * expressions, bounds-button clicks and menu choices, each sent the way a user or control would
 * send it. Helpers that start a run join appThread before returning, so the assertions read
 * finished results: list text, equation and status fields, bounds values and plot range.
 */
package Rational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Rational_2Test {

    /**
     * The list for the default bounds -2..2, which both start and Reset must produce.
     */
    static final String LIST_2 = "-2, -1, -1/2, 0, 1/2, 1, 2";
    // The bounds -3..3 and -2..3 give the same values.
    static final String LIST_3 = "-3, -2, -3/2, -1, -2/3, -1/2, -1/3, 0, 1/3, 1/2, \n2/3, 1, 3/2, 2, 3";

    Rational_2 app;

    @Before
    public void startApp() throws InterruptedException {
        app = new Rational_2();
        // Joined before any test reads a field, since the start thread fills the list and
        // equation.
        app.appThread.join();
    }

    @After
    public void closeApp() {
        app.dispose();
    }

    void message(String msg) throws InterruptedException {
        app.handleMessage(msg);
        // appThread is read after handleMessage, so this waits on whatever thread the message left
        // in that field.
        app.appThread.join();
    }

    String evaluate(String expr) {
        app.eqn.eqnField.setText(expr);
        // parseIt runs on the calling thread, so no join is needed; joining field and status lets
        // one assert check both.
        app.eqn.parseIt();
        return app.eqn.eqnField.getText() + " | " + app.eqn.statusField.getText();
    }

    /** Clicks a button of a bounds field as the button sends it, then waits for the new run. */
    void click(Panel field, String label) throws InterruptedException {
        for (Component c : field.getComponents()) {
            if (c instanceof Button && ((Button) c).getLabel().equals(label)) {
                // The button's own action ignores the event, so it climbs to the ScrollableNumbers
                // parent, whose action steps the value within its bounds and posts an event to the
                // owner.
                c.postEvent(new Event(c, Event.ACTION_EVENT, label));
            }
        }
        app.appThread.join();
    }

    void chooseMenuItem(String label) {
        MenuBar bar = app.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            Menu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getLabel().equals(label)) {
                    // Calls the frame's action directly instead of posting; in AppFrame, Reset
                    // runs appStop, appReset and appStart in that order.
                    app.action(new Event(item, Event.ACTION_EVENT, label), label);
                }
            }
        }
    }

    @Test
    public void startListsTheDefaultSystemAndEvaluatesTheExpression() {
        assertEquals(LIST_2, app.rationalEnum.getText());
        assertEquals("1 + 1 = 2", app.eqn.eqnField.getText());
        assertEquals("Successfully Completed", app.eqn.statusField.getText());
    }

    @Test
    public void expressionsReportResultsAndErrors() throws InterruptedException {
        assertEquals("1/2 + 1/2 = 1 | Successfully Completed", evaluate("1/2 + 1/2"));
        assertEquals("1 2 | Syntax Error - extra tokens", evaluate("1 2"));
        // Under the default bounds the error names 4, the first product, rather than 8.
        assertEquals("2 * 2 * 2 | Computation Error - 4 out of bounds", evaluate("2 * 2 * 2"));

        message("recalc Minint -10 Maxint 10");
        assertEquals("2^3 = 8 | Successfully Completed", evaluate("2^3"));
        assertEquals("2^(0-1) = 1/2 | Successfully Completed", evaluate("2^(0-1)"));
        assertEquals("(0-2)^(0-1) = -1/2 | Successfully Completed", evaluate("(0-2)^(0-1)"));
        assertEquals("1/0 | Computation Error - division by zero", evaluate("1/0"));
    }

    @Test
    public void messagesRecalcReplotAndEvaluate() throws InterruptedException {
        message("recalc Minint -3 Maxint 3");
        assertEquals(LIST_3, app.rationalEnum.getText());

        message("replot Start 0 Stop 1");
        assertEquals(0.0, app.plot.getXmin(), 0.0);
        assertEquals(1.0, app.plot.getXmax(), 0.0);

        message("eqn 1 + 2");
        assertEquals("1 + 2 = 3", app.eqn.eqnField.getText());

        // Only Minint is sent; the asserts expect the minimum to stay -3 and the list to stay
        // unchanged.
        message("recalc Minint 1");
        assertEquals(-3, app.minInt.getIntText());
        assertEquals(LIST_3, app.rationalEnum.getText());
    }

    @Test
    public void boundsFieldsRecalculateAndKeepMinimumAtMostMaximum() throws InterruptedException {
        click(app.maxInt, ">");
        assertEquals(3, app.maxInt.getIntText());
        assertEquals(LIST_3, app.rationalEnum.getText());

        app.minInt.setIntText(3);
        // The minimum already equals the maximum of 3, so stepping up must leave it at 3.
        click(app.minInt, ">");
        assertEquals(3, app.minInt.getIntText());
        assertEquals("1", app.rationalEnum.getText());

        app.minInt.setIntText(0);
        app.maxInt.setIntText(1);
        click(app.maxInt, "<");
        assertEquals("", app.rationalEnum.getText());
        // The run got to its end: the wait cursor is gone.
        assertEquals(app.defCursor, app.curCursor.cursor);
    }

    @Test
    public void resetMenuRestoresTheDefaultBounds() throws InterruptedException {
        message("recalc Minint -5 Maxint 5");
        chooseMenuItem("Reset");
        app.appThread.join();
        assertEquals(-2, app.minInt.getIntText());
        assertEquals(2, app.maxInt.getIntText());
        assertEquals(LIST_2, app.rationalEnum.getText());
    }

    @Test
    public void haltStopsALongRun() throws InterruptedException {
        app.handleMessage("recalc Minint -100 Maxint 100");
        // The thread is held in a local before Halt, so the join waits on this run even if
        // appThread changes.
        Thread longRun = app.appThread;
        // Halt as a person would, once the run is well into its sort.
        longRun.join(1000);
        // Makes sure Halt meets a live run, not one that had already finished.
        assertTrue(longRun.isAlive());
        chooseMenuItem("Halt");
        longRun.join();
        app.eqn.parseIt();
        assertEquals("No number system set", app.eqn.statusField.getText());
    }

    @Test
    public void draggingZoomsToTheDraggedInterval() {
        // With an inset of 20, the x range spans the pixels from 20 to width - 20.
        int width = app.plot.size().width, middle = width / 2;
        // With x from -2 to 2, 4 * pixel is one pixel's width in x. With width 440 the range spans
        // 400 pixels at 0.01 each, so middle 220 maps to -2 + 200 * 0.01 = 0.
        double pixel = 1.0 / (width - 40);
        BufferedImage image = new BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB);
        // Each drag follows a paint into an offscreen image at the plot's width.
        app.plot.paint(image.getGraphics());
        app.plot.mouseDown(null, 20, 50);
        app.plot.mouseUp(null, middle, 50);
        assertEquals(-2.0, app.plot.getXmin(), 0.0);
        assertEquals(0.0, app.plot.getXmax(), 4 * pixel);

        app.plot.paint(image.getGraphics());
        // The drag runs right to left; after the first zoom, width - 20 is 0 and middle is -1, and
        // the range comes out as -1..0.
        app.plot.mouseDown(null, width - 20, 50);
        app.plot.mouseUp(null, middle, 50);
        assertEquals(-1.0, app.plot.getXmin(), 4 * pixel);
        assertEquals(0.0, app.plot.getXmax(), 4 * pixel);
    }

    @Test
    public void plotButtonsDoubleAndHalveTheRightEdge() {
        // The asserts expect >> to double the right edge from 2 to 4 and to leave the left edge at
        // -2, not at the -1 set here.
        app.plot.setXmin(-1.0);
        app.action(new Event(app.incrPlot, Event.ACTION_EVENT, ">>"), ">>");
        assertEquals(-2.0, app.plot.getXmin(), 0.0);
        assertEquals(4.0, app.plot.getXmax(), 0.0);

        app.action(new Event(app.decrPlot, Event.ACTION_EVENT, "<<"), "<<");
        assertEquals(2.0, app.plot.getXmax(), 0.0);
    }
}
