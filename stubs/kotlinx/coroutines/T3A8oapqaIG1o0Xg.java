// Stand-in for a scrambled class (no served package holds it) whose two calls bracket the consent set-up
// in MainApplication.
package kotlinx.coroutines;

public final class T3A8oapqaIG1o0Xg {
    public static void Lhf0eio1Ox() {
    }

    public static void xYiOrFqzaZ7d63VE1pr1() {
    }
}
