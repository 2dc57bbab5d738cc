// Stand-in for a scrambled kotlin.text internal (no served package holds it); the default case of
// PageActionLambda calls it with an index.
package kotlin.text;

public final class DgnezfWV8z7GGwQYd$n2HOjJhRrf9C6 {
    public Object xG9jSaTr9C913rbjOqTitk1o(int index) {
        return null;
    }
}
