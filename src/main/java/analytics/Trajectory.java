package analytics;

import java.util.ArrayList;

/** A guide line through its points; kind picks its colour. */
public class Trajectory {
    public ArrayList<Vector2> points = new ArrayList<>();
    public int kind;
}
