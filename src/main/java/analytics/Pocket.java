package analytics;

import java.util.ArrayList;

/** One of the table's six pockets: its place and the ids of the balls it holds. */
public class Pocket {
    public Vector2 position = new Vector2();
    public ArrayList<Integer> ballIds = new ArrayList<>();
}
