/*
 * Names the two halves of a twelve-hour clock.
 */
package dev.obriria.yarucompose.widgets

enum class YaruDayPeriod {
    AM, PM
}
