/*
 * Builds the Main window of the interference model as a registry of named elements: a column of
 * number fields with a row of three run buttons, and a row of three plots that paint the model's
 * arrays and two source disks. Fields and drawables read the model through getter lambdas at the
 * moment they show or paint, so the view keeps no copies of its own. A field writes back through
 * its setter, runs the model's action for that variable and asks the simulation to update. The
 * simulation then calls update() here, which refreshes the field texts and the start button's icon
 * and repaints the plots.
 */
package users.ehu.jma.waves.interference_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * The Main window: the Controls column (number fields bound to the model's variables, and the
 * run buttons) and the Graphs row (the field with its two sources, the final row's diagram and its
 * average). Built with the replace name "Main", or in an applet, it shows no window of its own.
 */
public class interferenceView extends EjsControl implements View {
	private interferenceSimulation _simulation;
	private interference _model;
	private JFrame _frame = null;
	private JPanel _main = new JPanel(new BorderLayout());
	/**
	 * One column whose rows are the fields in the order added, with the button row last because
	 * _buttons is added after every field.
	 */
	private JPanel _controls = new JPanel(new GridLayout(0,1));
	/**
	 * Three equal cells filled left to right: the start button (its constructor adds itself), then
	 * step, then reset.
	 */
	private JPanel _buttons = new JPanel(new GridLayout(1,3));
	private JPanel _graphs = new JPanel();
	private List<NumberField> _fields = new ArrayList<NumberField>();
	private StartButton _startButton;

	public interferenceView(interferenceSimulation _sim, String _replaceName, Frame _replaceOwnerFrame) {
		_simulation = _sim;
		_model = (interference) _sim.getModel();
		_graphs.setLayout(new BoxLayout(_graphs, BoxLayout.X_AXIS));
		// A plot or this row with no pop-up menu of its own shows the one on _main, where
		// addDescriptionPage puts the page items.
		_graphs.setInheritsPopupMenu(true);
		_main.add(_controls, BorderLayout.WEST);
		_main.add(_graphs, BorderLayout.CENTER);
		addField("am1", () -> _model.am1, _x -> _model.am1 = _x, _model::_method_for_am1_action);
		addField("am2", () -> _model.am2, _x -> _model.am2 = _x, _model::_method_for_am2_action);
		addField("omega1", () -> _model.lambda1, _x -> _model.lambda1 = _x, _model::_method_for_omega1_action);
		addField("omega2", () -> _model.lambda2, _x -> _model.lambda2 = _x, _model::_method_for_omega2_action);
		addField("Velocity", () -> _model.v, _x -> _model.v = _x, _model::_method_for_Velocity_action);
		addField("phase", () -> _model.phase, _x -> _model.phase = _x, _model::_method_for_phase_action);
		addField("a", () -> _model.a, _x -> _model.a = _x, _model::_method_for_a_action);
		// random and avN are ints, so the cast truncates what is typed: 2.9 is stored as 2.
		addField("random", () -> _model.random, _x -> _model.random = (int) _x, _model::_method_for_random_action);
		addField("avN", () -> _model.avN, _x -> _model.avN = (int) _x, _model::_method_for_avN_action);
		addField("dt", () -> _model.dt, _x -> _model.dt = _x, _model::_method_for_dt_action);
		// No action for imax and r: storing and updating is enough, because the plots read both
		// when they paint.
		addField("imax", () -> _model.imax, _x -> _model.imax = _x, null);
		addField("r", () -> _model.r, _x -> _model.r = _x, null);
		_controls.add(_buttons);
		addElement("startButton", _startButton = new StartButton());
		addButton("stepButton", _model::_method_for_stepButton_action);
		addButton("resetButton", _model::_method_for_resetButton_action);
		addElement("Controls", new ControlElement(_controls));
		addElement("Graphs", new ControlElement(_graphs));

		Plot _drawing = addPlot("Drawing", () -> _model.xmin, () -> _model.xmax);
		addGrid(_drawing, "Space", () -> _model.space, () -> 0, () -> _model.d, _model::_method_for_Space_minimumY, _model::_method_for_Space_maximumY);
		addMarker(_drawing, "Source1", Color.red, () -> _model.a2, () -> _model.r1);
		addMarker(_drawing, "Source2", Color.blue, _model::_method_for_Source2_y, () -> _model.r2);
		Plot _diagram = addPlot("Diagram", () -> _model.dmin, () -> _model.dmax);
		addGrid(_diagram, "Interference", () -> _model.diagram, () -> _model.dmin, () -> _model.dmax, _model::_method_for_Interference_minimumY, _model::_method_for_Interference_maximumY);
		Plot _average = addPlot("Average", () -> _model.dmin, () -> _model.dmax);
		addGrid(_average, "Averaged", () -> _model.avDiagram, () -> _model.dmin, () -> _model.dmax, _model::_method_for_Averaged_minimumY, _model::_method_for_Averaged_maximumY);

		if(!"Main".equals(_replaceName) && !_model._isApplet()) {
			_frame = new JFrame("Interference", defaultScreen);
			_frame.setContentPane(_main);
			// Closing this window ends the whole program, not just the view.
			_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			_frame.setSize(600, 400);
			_frame.setLocation(_frame.getGraphicsConfiguration().getBounds().getLocation());
			_frame.setVisible(true);
		}
		// The element is the frame when there is one, else the panel; getComponent("Main") gives
		// _main either way, because it returns a window's content pane.
		addElement("Main", new ControlElement(_frame!=null ? _frame : _main));
	}

	public void update() {
		for(NumberField _field: _fields) _field.show();
		_startButton.show();
		_graphs.repaint();
	}

	public void dispose() {
		if(_frame!=null) _frame.dispose();
	}

	private void addField(String _name, DoubleSupplier _get, DoubleConsumer _set, Runnable _action) {
		NumberField _field = new NumberField(_get, _set, _action);
		_fields.add(_field);
		_controls.add(_field.getVisual());
		addElement(_name, _field);
	}

	private void addButton(String _name, Runnable _action) {
		JButton _button = new JButton();
		_button.addActionListener(_e -> _action.run());
		_buttons.add(_button);
		addElement(_name, new ControlElement(_button));
	}

	private Plot addPlot(String _name, DoubleSupplier _xmin, DoubleSupplier _xmax) {
		Plot _plot = new Plot(_xmin, _xmax);
		_graphs.add(_plot);
		addElement(_name, new ControlElement(_plot));
		return _plot;
	}

	/** A grey scale field: data[i][j], i along x from x0 to x1, j along y from y0 to y1, black 0 to white imax. */
	private void addGrid(Plot _plot, String _name, Supplier<double[][]> _data, DoubleSupplier _x0, DoubleSupplier _x1, DoubleSupplier _y0, DoubleSupplier _y1) {
		// Rebuilt on every paint from the array the supplier gives then. Null draws nothing;
		// otherwise the array needs at least one row, and every row must be as long as the first,
		// which sets the image height.
		_plot.drawables.add(_g -> {
			double[][] _values = _data.get();
			if(_values==null) return;
			BufferedImage _image = new BufferedImage(_values.length, _values[0].length, BufferedImage.TYPE_INT_RGB);
			for(int i=0; i<_values.length; i++) {
				for(int j=0; j<_values[i].length; j++) {
					// The value is divided by imax, clamped to 0..1 and scaled by 255. With imax =
					// 4, a value of 1 gives round(63.75) = 64, or grey 0x404040; values at or
					// above imax are white and negatives are black.
					int _grey = (int) Math.round(255*Math.min(1, Math.max(0, _values[i][j]/_model.imax)));
					// Multiplying by 0x010101 copies the byte into red, green and blue. Row
					// length-1-j puts j = 0 at the bottom, so y grows upward on screen.
					_image.setRGB(i, _values[i].length-1-j, _grey*0x010101);
				}
			}
			int _left = _plot.x(_x0.getAsDouble()), _top = _plot.y(_y1.getAsDouble());
			_g.drawImage(_image, _left, _top, _plot.x(_x1.getAsDouble())-_left, _plot.y(_y0.getAsDouble())-_top, null);
		});
		addElement(_name, new ControlElement(_plot));
	}

	/** A disk at (0,y) with radius |r| (nothing for r = 0). */
	private void addMarker(Plot _plot, String _name, Color _color, DoubleSupplier _y, DoubleSupplier _r) {
		_plot.drawables.add(_g -> {
			double _radius = Math.abs(_r.getAsDouble()), _center = _y.getAsDouble();
			// The bounding box runs from x = -r to r and from centre+r (top) to centre-r. When the
			// plot's x and y pixel scales differ, the disk shows as an ellipse.
			int _left = _plot.x(-_radius), _top = _plot.y(_center+_radius);
			_g.setColor(_color);
			// With r = 0 the box has no width or height and fillOval paints nothing, so the source
			// disappears.
			_g.fillOval(_left, _top, _plot.x(_radius)-_left, _plot.y(_center-_radius)-_top);
		});
		addElement(_name, new ControlElement(_plot));
	}

	/** A drawing panel over xmin..xmax and the model's ymin..ymax. */
	private class Plot extends JPanel {
		private DoubleSupplier xmin, xmax;
		private List<Consumer<Graphics>> drawables = new ArrayList<Consumer<Graphics>>();

		Plot(DoubleSupplier _xmin, DoubleSupplier _xmax) {
			xmin = _xmin;
			xmax = _xmax;
			setBackground(Color.white);
			setInheritsPopupMenu(true);
		}
		/**
		 * Linear map of xmin..xmax onto 0..width: for xmin = -1, xmax = 1 and width 200, x(0) =
		 * round(0.5*200) = 100.
		 */
		int x(double _x) { return (int) Math.round((_x-xmin.getAsDouble())/(xmax.getAsDouble()-xmin.getAsDouble())*getWidth()); }
		/**
		 * ymax maps to pixel row 0 and ymin to the height; all three plots share the model's y
		 * bounds.
		 */
		int y(double _y) { return (int) Math.round((_model.ymax-_y)/(_model.ymax-_model.ymin)*getHeight()); }
		protected void paintComponent(Graphics _g) {
			super.paintComponent(_g);
			for(Consumer<Graphics> _drawable: drawables) _drawable.accept(_g);
		}
	}

	/**
	 * Shows its variable with its format. Enter stores the number typed (the text after any "="),
	 * runs the action and updates the model; text that is no number leaves the variable as it was.
	 */
	private class NumberField extends ControlElement {
		private DoubleSupplier get;
		/**
		 * US symbols keep the decimal point a dot whatever the default locale, so the shown text
		 * parses back with Double.parseDouble.
		 */
		private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
		private String shown = null;

		NumberField(DoubleSupplier _get, DoubleConsumer _set, Runnable _action) {
			super(new JTextField());
			get = _get;
			JTextField _text = (JTextField) visual;
			_text.addActionListener(_e -> {
				String _typed = _text.getText();
				// Cleared first so that show(), reached directly on bad input or through the
				// update after good input, rewrites the text even when the value is unchanged.
				shown = null;
				// Without '=' indexOf gives -1 and the whole text is parsed, so "0.2" gives 0.2
				// and "average = -3" gives -3. Empty or non-numeric text throws, and the catch
				// restores the shown value without storing, acting or updating.
				try { _set.accept(Double.parseDouble(_typed.substring(_typed.indexOf('=')+1).trim())); }
				catch(NumberFormatException exc) { show(); return; }
				if(_action!=null) _action.run();
				_simulation.update();
			});
		}
		public ControlElement setProperty(String _property, String _value) {
			if(!"format".equals(_property)) return super.setProperty(_property, _value);
			format.applyPattern(_value.replace("$\\lambda$", "\u03bb").replace("$\\Delta$", "\u0394").replace("$\\phi$", "\u03c6"));
			// By default DecimalFormat puts "-" before the whole prefix. This puts it after the
			// label, so the text reads "λ1 = -0.2" and still parses after its '='.
			format.setNegativePrefix(format.getPositivePrefix()+"-");
			shown = null;
			show();
			return this;
		}
		void show() {
			String _text = format.format(get.getAsDouble());
			// Writing only on change leaves the field, and anything being typed in it, alone while
			// the value's text stays the same.
			if(!_text.equals(shown)) ((JTextField) visual).setText(shown = _text);
		}
	}

	/** Shows imageOn while paused and imageOff while playing; a click runs actionOn or actionOff. */
	private class StartButton extends ControlElement {
		private Icon on, off;

		StartButton() {
			super(new JButton());
			_buttons.add(visual);
			((JButton) visual).addActionListener(_e -> {
				if(_simulation.isPlaying()) _model._method_for_startButton_actionOff();
				else _model._method_for_startButton_actionOn();
			});
		}
		public ControlElement setProperty(String _property, String _value) {
			// The generic "image" property puts the icon on the button, and this code reads it
			// back and keeps it. show() then swaps in the icon for the current state; an icon not
			// yet set is null, and the button shows none in that state.
			if("imageOn".equals(_property)) on = ((JButton) super.setProperty("image", _value).getVisual()).getIcon();
			else if("imageOff".equals(_property)) off = ((JButton) super.setProperty("image", _value).getVisual()).getIcon();
			else return super.setProperty(_property, _value);
			show();
			return this;
		}
		void show() { ((JButton) visual).setIcon(_simulation.isPlaying() ? off : on); }
	}
}
