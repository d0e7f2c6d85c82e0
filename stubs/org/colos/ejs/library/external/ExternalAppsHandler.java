/*
 * Stand-in for the EJS runtime's ExternalAppsHandler. No external application is linked to this
 * model, so there is nothing to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
	public ExternalAppsHandler(Model _model) { }
	public void resetIC() { }
}
