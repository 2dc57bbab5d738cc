// Stand-in for a renamed string-building helper (no served package holds it), as ResourceNamer calls it.
package app.text;

public final class StringHelpers {
    public static String buildLongString(long value, StringBuilder builder) {
        return builder.append(value).toString();
    }
}
