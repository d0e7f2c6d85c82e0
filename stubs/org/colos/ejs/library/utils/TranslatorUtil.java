/*
 * Stand-in for the EJS runtime's TranslatorUtil: translation is turned off here.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
