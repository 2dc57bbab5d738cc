/*
 * Memberless root marker extended by Labeled, Entity2 and EntityTag.
 */
package app.model

interface Tag
