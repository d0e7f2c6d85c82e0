/*
 * Stand-in for the EJS runtime's ExternalApp: the type only, since no external application is
 * linked to this model.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {
}
