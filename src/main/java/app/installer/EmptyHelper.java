package app.installer;

public abstract class EmptyHelper {
    public static void noOp() {
    }
}
