package evmetix.arif.rechner;

import java.io.File;

/**
 * It holds the field for the location for the Vars Directory.
 */
public class FileLocate {
	/**
	 * The Vars directory.
	 */
	private static File file;

	/**
	 * Gets the Variable Directory.
	 * 
	 * @return the location of the directory.
	 */
	public static File getVarDir() {
		return file;
	}

	/**
	 * Does check if the Directory exists.
	 * 
	 * @return true if its exists, else false;
	 */
	public static boolean exists() {
		// file is null until setVarDir is called. A directory that is set but absent also counts
		// as missing, which turns off variable substitution and assignment.
		if (file != null && file.exists())
			return true;
		return false;
	}

	/**
	 * Sets the location of the Vars Directory.
	 * 
	 * @param location
	 *            the location of the directory.
	 */
	public static void setVarDir(File location) {
		file = location;
	}
}
