package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Date and time entry: day, month and year, then hour and minute, each a numeric segment of a
 * [YaruSegmentedEntry], bound to [controller]. Setting [YaruDateTimeEntryController.dateTime]
 * shows in the entry; completing the entry sets it, and an incomplete entry or one that names no
 * real date (31 February) leaves it null. The trailing [icon] button clears the entry.
 */
@Composable
fun YaruDateTimeEntry(
    controller: YaruDateTimeEntryController,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = YaruDateTimeEntryDefaults.icon,
) {
    DateTimeEntry(DateTimeEntryType.DateTime, controller, modifier, icon)
}

/**
 * Time entry: hour and minute, each a numeric segment of a [YaruSegmentedEntry], bound to
 * [controller]. Setting [YaruTimeEntryController.timeOfDay] shows in the entry; completing the
 * entry sets it, and an incomplete entry leaves it null.
 */
@Composable
fun YaruTimeEntry(
    controller: YaruTimeEntryController,
    modifier: Modifier = Modifier,
) {
    DateTimeEntry(DateTimeEntryType.Time, controller, modifier, icon = null)
}

@Composable
private fun DateTimeEntry(
    type: DateTimeEntryType,
    controller: IYaruDateTimeEntryController,
    modifier: Modifier,
    icon: (@Composable () -> Unit)?,
) {
    val holder = remember(type, controller) { DateTimeEntryHolder(type, controller) }
    DisposableEffect(holder) {
        holder.attachSegmentListeners()
        DateTimeEntryDisposable(holder)
    }
    YaruSegmentedEntry(
        segments = holder.segments,
        delimiters = holder.delimiters,
        modifier = modifier,
        trailing = icon?.let {
            { YaruIconButton(onPressed = holder::clear, icon = it) }
        },
    )
}
