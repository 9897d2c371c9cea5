package org.cysatra.utils;

/**
 * Facts about the installation that runs this code.
 */
public class EclipseUtil {

	/**
	 * The install folder, from the system property osgi.install.area, which the launcher sets as a
	 * file: URL; a plain folder path works too.
	 * @return the folder, ending in '/', or "" when the property is unset, so that paths are
	 *         relative to the working directory
	 */
	public static String getInstallPath() {
		String installArea = System.getProperty("osgi.install.area", "");
		if (installArea.isEmpty()) {
			return "";
		}
		if (installArea.startsWith("file:")) {
			installArea = installArea.substring("file:".length());
		}
		return installArea.endsWith("/") ? installArea : installArea + "/";
	}
}
