package listeners;

/**
 * Told which tutorial (its tag) was closed.
 */
public interface DateClickConsumer {
    void accept(String tag);
}
