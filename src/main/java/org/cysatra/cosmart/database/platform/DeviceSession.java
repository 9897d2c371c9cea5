package org.cysatra.cosmart.database.platform;

/**
 * What the current project is set to.
 */
public class DeviceSession {

	/**
	 * The manufacturer of the chip that the project is for; "" until one is set.
	 */
	public static class ProjectMfrBean {

		private static String name = "";

		public static String getName() {
			return name;
		}

		public static void setName(String name) {
			ProjectMfrBean.name = name;
		}
	}
}
