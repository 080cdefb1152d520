/*
 * Stand-in for hamlet.AppFrame, the base frame of an outside package that can't be had here.
 * It gives the subclass its File and Help menus, the help text and the lifecycle calls that the
 * File menu makes.
 */
package hamlet;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;

public abstract class AppFrame extends Frame {

	protected String	helpText;

	MenuItem	resetItem, refreshItem, hideItem, quitItem, helpItem;

	public AppFrame() {
		super();
		MenuBar menubar = new MenuBar();
		Menu fileMenu = new Menu("File");
		fileMenu.add(resetItem = new MenuItem("Reset"));
		fileMenu.add(refreshItem = new MenuItem("Refresh"));
		fileMenu.add(hideItem = new MenuItem("Hide"));
		fileMenu.add(quitItem = new MenuItem("Quit"));
		Menu helpMenu = new Menu("Help");
		helpMenu.add(helpItem = new MenuItem("With Applet"));
		menubar.add(fileMenu);
		menubar.add(helpMenu);
		setMenuBar(menubar);
	}

	public abstract void appStart();

	public abstract void appStop();

	public abstract void appReset();

	/**
	 * Handles the File and Help items; every other event is left to the subclass.
	 */
	public boolean action(Event evt, Object what) {
		if (evt.target == resetItem) {
			appStop();
			appReset();
			appStart();
		} else if (evt.target == refreshItem) {
			appStop();
			appStart();
		} else if (evt.target == hideItem) {
			hide();
		} else if (evt.target == quitItem) {
			appStop();
			dispose();
			System.exit(0);
		} else if (evt.target == helpItem) {
			Frame helpFrame = new Frame(getTitle() + " Help") {
				public boolean handleEvent(Event evt) {
					if (evt.id == Event.WINDOW_DESTROY) {
						dispose();
						return true;
					}
					return super.handleEvent(evt);
				}
			};
			TextArea helpArea = new TextArea(helpText, 24, 64);
			helpArea.setEditable(false);
			helpFrame.add("Center", helpArea);
			helpFrame.pack();
			helpFrame.show();
		} else {
			return false;
		}
		return true;
	}
}
