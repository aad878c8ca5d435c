/*
 * Works out the coordinates one block below or above (x, y, z) from an output direction name; a
 * null name returns at once.
 */
package net.dalletra.skyblockresources.procedures;

public class OutputItemsProcedure {
	public static void execute(double x, double y, double z, String output_direction) {
		if (output_direction == null)
			return;
		double OutputLocationX = 0;
		double OutputLocationY = 0;
		double OutputLocationZ = 0;
		// Case is ignored, and any name other than DOWN or UP leaves all three coordinates at 0.
		if (output_direction.toUpperCase().equals("DOWN")) {
			OutputLocationX = x;
			OutputLocationY = y - 1;
			OutputLocationZ = z;
		} else if (output_direction.toUpperCase().equals("UP")) {
			OutputLocationX = x;
			OutputLocationY = y + 1;
			OutputLocationZ = z;
		}
	}
}
