// Stand-in for a renamed string-building helper (no served package holds it), as ResourceNamer calls it.
package app.compose.node;

public final class AreaListLiveData {
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
