/*
 * Tests FormFieldView fields built from attribute sets, as layout XML would build them, and placed
 * one under the other. Title and hint attributes become the input's hint. The next keyboard action
 * moves focus to the field named by nextFieldId, with the cursor at the end of its text. A field
 * with the e-mail input type checks its address on next and on losing focus. An invalid address
 * shows the errorValidation text and keeps focus. An empty address passes, and fields of other
 * input types are never checked as addresses.
 */
package com.briterio.intake.view

import android.app.Activity
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.briterio.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormFieldViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // The two fields as XML declares them: an e-mail field whose next field is the name field
    private val email = FormFieldView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.fieldTitle, "E-mail")
        .addAttribute(R.attr.fieldInputType, "textEmailAddress")
        .addAttribute(R.attr.nextFieldId, "@android:id/text2")
        .build())
    /**
     * Its id is the one the e-mail field's nextFieldId names, and it names no next field itself,
     * which is why its keyboard action is done.
     */
    private val name = FormFieldView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.fieldTitle, "Name")
        .addAttribute(R.attr.fieldHint, "Your name")
        .build()).apply { id = android.R.id.text2 }

    /**
     * Runs after both fields exist; idling the main looper runs any work posted while the views
     * attach, before a test starts.
     */
    init {
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(name)
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val error get() = email.findViewById<TextView>(R.id.errorValidation)

    /**
     * Focuses the field before setting the text, so the editor action that follows comes from the
     * focused field.
     */
    private fun FormFieldView.type(text: String) = getEditText().apply { requestFocus(); setText(text) }

    @Test
    fun validAddressAndNextMovesToTheNextFieldWithTheCursorAtItsEnd() {
        name.text = "Jane"
        assertEquals("E-mail", email.getEditText().hint)
        assertEquals("Your name", name.getEditText().hint)
        assertEquals(EditorInfo.IME_ACTION_DONE, name.getEditText().imeOptions)

        email.type("jane@example.com").onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(name.getEditText().hasFocus())
        // The cursor sits after the four characters of "Jane", the end of its text.
        assertEquals(4, name.getEditText().selectionStart)
        assertEquals(View.GONE, error.visibility)

        name.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(name.getEditText().hasFocus())
    }

    @Test
    fun invalidAddressShowsTheErrorAndKeepsFocusUntilFixed() {
        // "jane@" lacks a domain, so the check fails.
        val input = email.type("jane@")
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(input.hasFocus())
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.profile_form_field_error_email), error.text.toString())
        assertFalse(email.isValid())

        email.text = "jane@example.com"
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(View.GONE, error.visibility)
        assertTrue(name.getEditText().hasFocus())
    }

    @Test
    fun leavingTheFieldChecksTheAddressAndAnEmptyOneIsValid() {
        email.type("jane@")
        // Moving focus away alone runs the check, with no editor action.
        name.getEditText().requestFocus()
        assertEquals(View.VISIBLE, error.visibility)

        // An empty e-mail counts as valid, so next moves on and hides the error again.
        email.type("").onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(name.getEditText().hasFocus())
        assertEquals(View.GONE, error.visibility)
        // The name field has no e-mail input type, so any text passes.
        name.text = "not an address"
        assertTrue(name.isValid())
    }

    @Test
    fun nameAndAddressFieldsAreNotCheckedAsAddresses() {
        name.text = "Jane Doe"
        name.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        assertTrue(name.isValid())
        name.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
        assertTrue(name.isValid())
    }
}
