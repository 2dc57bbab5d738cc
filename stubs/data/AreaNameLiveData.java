// Stand-in for a scrambled datatransport class (no served package holds it), as TaskCallback calls it.
package data;

import layout.ConstrainStartBlock;

public class AreaNameLiveData {
    public final Store flags = new Store();

    public static class Store {
        public Object load(ConstrainStartBlock block) {
            return null;
        }
    }
}
