package analytics;

/** The service starts this thread; the code gives it no work. */
public class WorkerThread extends Thread {
}
