/*
 * Lists four visibility levels; ordinal() follows declaration order, PUBLIC first.
 */
package app.meta;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
