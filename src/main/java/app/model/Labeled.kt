/*
 * Memberless refinement of Tag, extended by Archived and Pinned.
 */
package app.model

interface Labeled : Tag
