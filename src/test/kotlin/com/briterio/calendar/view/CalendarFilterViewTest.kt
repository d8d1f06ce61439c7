/*
 * Checks CalendarFilterView, a horizontal day picker. The first day starts selected and centred, a
 * tap selects and centres another day and changes its title colour, and the selection returns
 * through saved view state. showPicker builds a picker with a fixed id, appends every selected
 * item to a list, and binds five days. idle runs the main looper two seconds ahead so scrolling
 * and callbacks finish. The 360dp-wide screen gives a known width to centre in.
 */
package com.briterio.calendar.view

import android.app.Activity
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import com.briterio.calendar.viewmodel.CalendarViewModel.CalendarFilterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CalendarFilterViewTest {

    /**
     * Five days that differ only in the day number, 1 to 5.
     */
    private val days = (1..5).map { CalendarFilterItem("FRI", "$it", "JUL") }

    private fun showPicker(activity: Activity, selected: MutableList<CalendarFilterItem>) =
        CalendarFilterView(activity, null).apply {
            // saveHierarchyState and restoreHierarchyState match state by view id, so both pickers
            // need the same id.
            id = ID
            // Keeps only the item and ignores the other two callback arguments.
            onItemSelected = { item, _, _ -> selected += item }
            activity.setContentView(this)
            bind(days)
        }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Finds the child bound to an adapter position. first() throws if that day is not laid out.
     */
    private fun CalendarFilterView.itemAt(position: Int) =
        (0 until childCount).map { getChildAt(it) as CalendarFilterItemView }.first { getChildAdapterPosition(it) == position }

    /**
     * Horizontal centre of that day in picker coordinates, compared below with width / 2.
     */
    private fun CalendarFilterView.centreOf(position: Int) = itemAt(position).let { it.left + it.width / 2 }

    @Test
    fun tapSelectsAndCentresTheDayAndTheSelectionSurvivesRestore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selected = mutableListOf<CalendarFilterItem>()
        val picker = showPicker(activity, selected)
        idle()
        // The side padding centres the first day, which is selected without a tap
        assertEquals(days[0], selected.last())
        assertEquals(picker.width / 2, picker.centreOf(0))

        picker.itemAt(2).performClick()
        idle()
        assertEquals(days[2], selected.last())
        assertEquals(picker.width / 2, picker.centreOf(2))
        val title = picker.itemAt(2).binding.txtTitle
        // The selected title's colour differs from its neighbour's.
        assertNotEquals(picker.itemAt(1).binding.txtTitle.currentTextColor, title.currentTextColor)

        val state = SparseArray<Parcelable>()
        picker.saveHierarchyState(state)
        val restoredSelection = mutableListOf<CalendarFilterItem>()
        // A new picker with the same id and days stands for the recreated view.
        val restored = showPicker(activity, restoredSelection)
        restored.restoreHierarchyState(state)
        idle()
        assertEquals(days[2], restoredSelection.last())
        // The start padding is the same after restore, so the first and last days can still be
        // centred.
        assertEquals(picker.paddingStart, restored.paddingStart)
        assertEquals(title.currentTextColor, restored.itemAt(2).binding.txtTitle.currentTextColor)
    }

    private companion object {
        val ID = View.generateViewId()
    }
}
