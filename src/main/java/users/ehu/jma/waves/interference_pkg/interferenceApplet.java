/*
 * Runs the interference model as an applet: loading of optional library tools is switched off for
 * the whole class, then init registers resource search paths and description pages, builds the
 * model and starts the emersion link.
 */
package users.ehu.jma.waves.interference_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class interferenceApplet extends LauncherApplet {
 static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
           OSPRuntime.loadDataTool = false;
           OSPRuntime.loadFourierTool = false;
           OSPRuntime.loadExportTool = false;
 }

 public void init() { super.init();
      ResourceLoader.addAppletSearchPath("/users/ehu/jma/waves/");
      ResourceLoader.addSearchPath(getCodeBase()+"users/ehu/jma/waves/");
      ResourceLoader.addSearchPath("users/ehu/jma/waves/");
      interference._addHtmlPageInfo("Introduction", "_default_", "Introduction", "./interference_Intro 1.html"); 
      interference._addHtmlPageInfo("Activities", "_default_", "Activities", "./interference_Intro 2.html"); 
      interference._addHtmlPageInfo("Author", "_default_", "Author", "./interference_Intro 3.html"); 

      // Use the parent frame and the "Main" window when there is a parent frame
      if(getParentFrame()!=null) {
            _model = new interference("Main", getParentFrame(), getCodeBase(),
                          this, null, true);
                  _simulation = _model._getSimulation();
                  _view = _model._getView();
      } else {
           // Without a parent frame, no window name is passed to the model.
           _model = new interference(null, null, getCodeBase(), this,
                          null, true);
                  _simulation = _model._getSimulation();
                  _view = _model._getView();
      }
      _simulation.initEmersion();
  }
  // Generic overwritable methods

  public void _reset() { _model._reset(); }

  public void _initialize() { _model._initialize(); }

  /**
   * Leaving the applet page ends the model through _onExit.
   */
  public void stop() { _model._onExit(); }

}
