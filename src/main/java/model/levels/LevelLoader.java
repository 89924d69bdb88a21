package model.levels;

import android.content.res.AssetManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import model.surface.PathPoint;
import model.surface.PathPointLoader;

/**
 * Reads a level's path from a JSON file in the assets: an array of points, each with x and y
 * (divisors of the screen size, see ScreenPoint.setScaledXPoint) and the direction the path
 * takes from it to the next point.
 */
public class LevelLoader {

	public static List<PathPoint> readLevelFromJsonFile(AssetManager assetManager, String fileName) {
		List<PathPoint> path = new ArrayList<>();
		try (InputStream input = assetManager.open(fileName);
				Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A")) {
			JSONArray points = new JSONArray(scanner.next());
			for (int i = 0; i < points.length(); i++) {
				JSONObject point = points.getJSONObject(i);
				path.add(new PathPoint(new PathPointLoader((float) point.getDouble("x"),
						(float) point.getDouble("y"), point.getInt("direction"))));
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Cannot read level file " + fileName, e);
		}
		return path;
	}
}
