/*
 * An empty class with one empty nested class; neither carries state or behaviour.
 */
package app.dispatch

class ViewHolderState {
    /** The value ValueSupplier hands out for an index it does not know. */
    class DefaultValueSupplier
}
