/*
 * Tag subtype whose nested EntityTag extends Tag directly, not Entity2.
 */
package app.model

interface Entity2 : Tag {
    interface EntityTag : Tag
}
