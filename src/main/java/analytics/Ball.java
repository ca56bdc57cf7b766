package analytics;

import java.util.ArrayList;

/** A place on the table (the game sends its six pockets this way) and the ids of the balls it holds. */
public class Ball {
    public Vector2 position = new Vector2();
    public ArrayList<Integer> ballIds = new ArrayList<>();
}
