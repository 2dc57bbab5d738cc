package app.detail;

/**
 * Supplier that returns TRUE when kind is 0.
 */
public final class TrueResultAction implements ComposeFunctions.NodeFactory {
    public final int kind;

    public TrueResultAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentActivity.Launcher launcher = ContentActivity.launcher;
                return Boolean.TRUE;
            // Any kind other than 0 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
