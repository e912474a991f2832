/*
 * Lists three entry kinds: a date alone, a time alone, or both.
 */
package dev.obriria.yarucompose.widgets

internal enum class DateTimeEntryType {
    Date,
    Time,
    DateTime,
}
