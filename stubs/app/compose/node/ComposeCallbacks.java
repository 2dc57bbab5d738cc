// Stand-in for a renamed string-building helper (no served package holds it), as ResourceNamer calls it.
package app.compose.node;

public final class ComposeCallbacks {
    public static String appendAndBuild(StringBuilder builder, String... parts) {
        AreaListLiveData.appendAll(builder, parts);
        return builder.toString();
    }
}
