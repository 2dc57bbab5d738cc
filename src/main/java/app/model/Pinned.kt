/*
 * Marker for pinned types, a Labeled subtype with no members.
 */
package app.model

interface Pinned : Labeled
