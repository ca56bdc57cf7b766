package analytics;

/** The type of the service's hook field; nothing sets or calls it. */
public class HookManager {
}
