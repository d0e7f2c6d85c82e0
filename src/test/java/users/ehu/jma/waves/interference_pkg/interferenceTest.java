/*
 * Drives the interference model the way main and the applet host build it: through its run
 * controls, its view's fields and plots, its description pages and its command-line options. Each
 * test checks values, shown texts or painted pixels. Swing calls go through
 * SwingUtilities.invokeAndWait, so the test thread reads results only after the event thread has
 * handled them. start() keeps the model it builds in the shared field, and exit() ends that model
 * after each test.
 */
package users.ehu.jma.waves.interference_pkg;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;

import host.AppletHost;

/** Runs under a display (xvfb-run): the model is built as main builds it. */
public class interferenceTest {
	private interference model;

	private interference start() {
		interference._common_initialization(new String[0]);
		return model = new interference(new String[0]);
	}

	@After
	public void exit() throws Exception {
		if(model!=null) SwingUtilities.invokeAndWait(() -> model._onExit());
	}

	/** Types into a field of the view and presses Enter. */
	private String enter(String name, String text) throws Exception {
		JTextField field = (JTextField) model._getView().getComponent(name);
		// postActionEvent fires the listeners as Enter would, and they run at once along with the
		// view update, so the text read back is already reformatted.
		SwingUtilities.invokeAndWait(() -> { field.setText(text); field.postActionEvent(); });
		return field.getText();
	}

	private static double intensity(interference m, int i, int j) {
		double y = (i+1)*m.dx, x = -m.d/2+(j+1)*m.dy;
		// Expected space[i][j] computed independently: the sum of two cosines from points at x =
		// a2 and x = -a2, with wave numbers k1 and k2 and phase f on the second, squared.
		double w = m.am1*Math.cos(m.k1*(Math.hypot(x-m.a2, y)-m.v*m.t))+m.am2*Math.cos(m.k2*(Math.hypot(x+m.a2, y)-m.v*m.t)+m.f);
		return w*w;
	}

	private static Frame window(String title) {
		for(Frame frame: Frame.getFrames()) if(frame.isVisible() && title.equals(frame.getTitle())) return frame;
		return null;
	}

	@Test
	public void mainOpensTheWindowWithTheStartValues() throws Exception {
		interference.main(new String[0]);
		Frame window = window("Interference");
		assertEquals(600, window.getWidth());
		// dispose() sends no window-closing event, so the frame's exit-on-close does not end the
		// run.
		window.dispose();
	}

	@Test
	public void playPauseStepAndReset() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> model._step());
		assertEquals(0.02, model.t, 1e-12);
		assertEquals(intensity(model, 40, 70), model.space[40][70], 1e-9);
		model._play();
		Thread.sleep(400);
		// The timer's steps also run on the event thread, so pausing there means no step is in
		// progress when t is read.
		SwingUtilities.invokeAndWait(() -> model._pause());
		double t = model.t;
		assertTrue(t > 0.1);
		Thread.sleep(200);
		assertEquals(t, model.t, 0);
		model.lambda1 = 0.5;
		SwingUtilities.invokeAndWait(() -> model._reset());
		assertEquals(0, model.t, 0);
		assertEquals(0.1, model.lambda1, 0);
		assertEquals(0, model.space[40][70], 0);
		assertFalse(model._getSimulation().isPlaying());
	}

	@Test
	public void fieldEntryStoresRunsItsActionAndUpdates() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> model._step());
		assertEquals("\u03bb1 = 0.2", enter("omega1", "0.2"));
		assertEquals(0.2, model.lambda1, 0);
		// The omega1 action derives k1 from the new lambda1 and sets t back to 0.
		assertEquals(2*Math.PI/0.2, model.k1, 1e-9);
		assertEquals(0, model.t, 0);
	}

	@Test
	public void fieldRules() throws Exception {
		start();
		enter("phase", "90");
		assertEquals(Math.PI/2, model.f, 1e-12);
		// Non-numeric and empty text bring back the shown value and leave phase at 90.
		assertEquals("\u0394\u03c6 = 90", enter("phase", "abc"));
		assertEquals("\u0394\u03c6 = 90", enter("phase", ""));
		assertEquals(90, model.phase, 0);
		// The text shows the value as the action left it: 500 ends up as 100, and "average = -3"
		// is parsed after its '=' and ends up as 0.
		assertEquals("average = 100", enter("avN", "500"));
		assertEquals("average = 0", enter("avN", "average = -3"));
	}

	@Test
	public void displaysShowTheFieldTheSourcesAndTheAverage() throws Exception {
		start();
		for(int k=0; k<9; k++) SwingUtilities.invokeAndWait(() -> model._step());
		// Until the tenth step the first row of avDiagram stays zero; after it, the row holds the
		// mean of the ten rows of average.
		assertEquals(0, model.avDiagram[0][30], 0);
		SwingUtilities.invokeAndWait(() -> model._step());
		double sum = 0;
		for(int k=0; k<10; k++) sum += model.average[k][30];
		assertEquals(sum/10, model.avDiagram[0][30], 1e-9);

		Component drawing = model._getView().getComponent("Drawing");
		BufferedImage image = paint(drawing);
		int i = 50, j = 60, n = model.n;
		// The pixel at the centre of cell (i, j) under the plot's mapping, with j flipped as
		// addGrid flips it.
		int px = (int) ((0.1+(i+0.5)/n)/1.2*drawing.getWidth()), py = (int) ((0.6-0.5+(n-1-j+0.5)/n)/1.2*drawing.getHeight());
		int grey = (int) Math.round(255*Math.min(1, model.space[i][j]/model.imax));
		assertEquals(grey*0x010101, image.getRGB(px, py) & 0xffffff);
		// The centre of Source1, at x = 0 and y = a2. Once r is set to 0, its disk is no longer
		// painted there.
		int sx = (int) (0.1/1.2*drawing.getWidth()), sy = (int) ((0.6-model.a2)/1.2*drawing.getHeight());
		assertEquals(0xff0000, image.getRGB(sx, sy) & 0xffffff);
		enter("r", "0");
		assertNotEquals(0xff0000, paint(drawing).getRGB(sx, sy) & 0xffffff);
	}

	private static BufferedImage paint(Component c) throws Exception {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> c.paint(image.getGraphics()));
		return image;
	}

	@Test
	public void pagesTurnOnAndOff() throws Exception {
		start();
		model.random = 1;
		// With the Random page off, a step leaves f at 0 even though random is 1; turning the page
		// back on lets f change.
		model._setPageEnabled("Random", false);
		SwingUtilities.invokeAndWait(() -> model._step());
		assertEquals(0, model.f, 0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to catch the message for an unknown page, and the finally block
		// restores it.
		System.setOut(new PrintStream(printed));
		try { model._setPageEnabled("Nope", false); } finally { System.setOut(out); }
		assertTrue(printed.toString().contains("Page not found: Nope"));
		model._setPageEnabled("Random", true);
		SwingUtilities.invokeAndWait(() -> model._step());
		assertNotEquals(0, model.f, 0);
	}

	@Test
	public void descriptionPageLookUp() throws Exception {
		start();
		interference._addHtmlPageInfo("Test", "_default_", "Default", "default.html");
		interference._addHtmlPageInfo("Test", "es", "Spanish", "es.html");
		interference._addHtmlPageInfo("Other", "xx", "Unknown", "xx.html");
		// An exact locale wins and a missing one falls back to "_default_"; a page with neither
		// gives null.
		assertEquals("Spanish", model._getHtmlPageInfo("Test", LocaleItem.getLocaleItem("es")).getTitle());
		assertEquals("Default", model._getHtmlPageInfo("Test", LocaleItem.getLocaleItem("fr")).getTitle());
		assertNull(model._getHtmlPageInfo("Nope", LocaleItem.getLocaleItem("_default_")));
		assertNull(model._getHtmlPageInfo("Other", LocaleItem.getLocaleItem("_default_")));
	}

	@Test
	public void descriptionPageShownFromTheMainWindow() throws Exception {
		start();
		JPopupMenu menu = ((JComponent) model._getView().getComponent("Main")).getComponentPopupMenu();
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) menu.getComponent(1)).doClick());
		Frame page = window("Activities");
		assertEquals(989, page.getWidth());
		JEditorPane text = (JEditorPane) ((JScrollPane) ((JFrame) page).getContentPane().getComponent(0)).getViewport().getView();
		// The page may load after setPage returns, so the text is polled for up to 5 seconds.
		for(int k=0; k<50 && !text.getText().contains("random phase"); k++) Thread.sleep(100);
		assertTrue(text.getText().contains("random phase"));
		page.dispose();
	}

	@Test
	public void appletInitCapturesMainAndStopEndsTheModel() throws Exception {
		for(boolean inFrame: new boolean[] { true, false }) {
			interferenceApplet applet = new interferenceApplet();
			// es is a known locale and is taken; xx is not, so the default locale stays.
			applet.setStub(new AppletHost(new String[] { "locale="+(inFrame ? "es" : "xx") }));
			if(inFrame) new JFrame().add(applet);
			applet.init();
			model = (interference) applet._model;
			assertTrue(SwingUtilities.isDescendingFrom(model._getView().getComponent("Main"), applet));
			assertNull(window("Interference"));
			assertEquals(LocaleItem.getLocaleItem(inFrame ? "es" : "_default_"), model._getSimulation().getLocaleItem());
			SwingUtilities.invokeAndWait(() -> { model._step(); applet._reset(); });
			assertEquals(0, model.t, 0);
			applet.stop();
			assertNull(model.space);
			// stop() has already ended this model, so exit() must not end it again.
			model = null;
		}
	}

	@Test
	public void modelPaneHasNoWindowOfItsOwn() {
		JComponent pane = interference.getModelPane(null, new JFrame());
		assertTrue(pane.getComponentCount() > 0);
		assertNull(SwingUtilities.getWindowAncestor(pane));
		assertNull(window("Interference"));
	}

	@Test
	public void lookAndFeelOption() throws Exception {
		// The look and feel is set for the whole JVM, so the one current before the test is put
		// back.
		LookAndFeel metal = UIManager.getLookAndFeel();
		try {
			interference._common_initialization(new String[] { "-_doNotDecorateWindows", "-_lookAndFeel", "nimbus" });
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			assertFalse(JFrame.isDefaultLookAndFeelDecorated());
		} finally { UIManager.setLookAndFeel(metal); }
	}

	@Test
	public void unknownLookAndFeelKeepsTheDefault() {
		String before = UIManager.getLookAndFeel().getName();
		interference._common_initialization(new String[] { "-_lookAndFeel", "nosuch" });
		assertEquals(before, UIManager.getLookAndFeel().getName());
		assertFalse(JFrame.isDefaultLookAndFeelDecorated());
	}

	@Test
	public void hypotOnTheSmallRatioBranch() throws Exception {
		assertEquals(Math.hypot(1e-7, 0.01), start().hypot(1e-7, 0.01), 1e-15);
	}
}
