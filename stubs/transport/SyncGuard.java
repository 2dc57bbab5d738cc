// Stand-in for a scrambled datatransport class (no served package holds it), as TaskCallback names it.
package transport;

public interface SyncGuard {
    interface Block {
        Object execute();
    }
}
