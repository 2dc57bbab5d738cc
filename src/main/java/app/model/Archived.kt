/*
 * Marker for archived types, adding no members to Labeled.
 */
package app.model

interface Archived : Labeled
