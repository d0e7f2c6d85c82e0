/*
 * Stand-in for the EJS runtime's VideoUtil: video capture is turned off here.
 */
package org.colos.ejs.library.utils;

public class VideoUtil {
}
