// Stand-in for a scrambled Coil disk-cache class (no served package holds it), as IndexedProvider names it.
package coil3.disk;

public final class fKKRTTLiuWXpClCpwfLu5KaEc {
}
