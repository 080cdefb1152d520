/*
 * Stand-in for hamlet.ScrollableNumbers, a number field of an outside package that can't be had
 * here: a label, a "<" button, a text field and a ">" button. Each click steps the value within
 * its bounds and posts an action event, whose target is this control, to the owner.
 */
package hamlet;

import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScrollableNumbers extends Panel {

	double		step, minimum, maximum;
	int			decimals;
	Component	owner;
	TextField	field;
	Button		down, up;

	// The seventh argument is kept for the callers, though none of them shows what it is for.
	public ScrollableNumbers(double value, double step, int decimals, double minimum,
			double maximum, int columns, int unused, String label, Component owner) {
		super();
		this.step = step;
		this.decimals = decimals;
		this.minimum = minimum;
		this.maximum = maximum;
		this.owner = owner;
		field = new TextField(columns);
		setDoubleText(value);
		add(new Label(label));
		add(down = new Button("<"));
		add(field);
		add(up = new Button(">"));
	}

	public boolean action(Event evt, Object what) {
		if (evt.target != up && evt.target != down) return false;
		double value = Double.valueOf(field.getText().trim()).doubleValue();
		value += (evt.target == up) ? step : -step;
		if (value > maximum) value = maximum;
		if (value < minimum) value = minimum;
		setDoubleText(value);
		owner.postEvent(new Event(this, Event.ACTION_EVENT, field.getText()));
		return true;
	}

	public void setEditable(boolean editable) {
		field.setEditable(editable);
	}

	public int getIntText() {
		return Integer.valueOf(field.getText().trim()).intValue();
	}

	public void setIntText(int value) {
		field.setText(String.valueOf(value));
	}

	public void setDoubleText(double value) {
		field.setText(new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString());
	}
}
