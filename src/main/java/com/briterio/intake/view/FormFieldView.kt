package com.briterio.intake.view

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.base.util.applyBackgroundFromStyle
import com.briterio.base.util.applyTextAppearanceFromStyle

/**
 * Shows a title, an edit text with a line under it and an error message field.
 */
class FormFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
  private var nextFieldId: Int = -1
  private val titleTextView: TextView
  private val inputField: EditText
  private val inputContainer: FrameLayout
  private val inputLine: View
  private val errorTextView: TextView

  private var isEmailField: Boolean = false

  init {
    LayoutInflater.from(context).inflate(R.layout.form_field_view, this, true)
    titleTextView = findViewById(R.id.txtFieldTitle)
    inputContainer = findViewById(R.id.inputContainer)
    inputField = findViewById(R.id.inputField)
    inputLine = findViewById(R.id.inputLine)
    errorTextView = findViewById(R.id.errorValidation)

    // Set hint color as field starts unfocused
    inputField.setHintTextColor(StyleUtil.getColorFromStyle(context, R.style.profile_form_field_input_inactive, android.R.attr.textColor, Color.BLUE))

    if (attrs != null) {
      val a = context.obtainStyledAttributes(attrs, R.styleable.FormFieldView)
      try {
        a.getString(R.styleable.FormFieldView_fieldTitle)?.let {
          titleTextView.text = it
        }
        a.getString(R.styleable.FormFieldView_fieldHint)?.let {
          inputField.hint = it
        }
        // Falls back to the title only when no hint attribute was given, so the field never starts
        // without a placeholder.
        if (inputField.hint == null) {
          inputField.hint = titleTextView.text
        }
        val inputType = a.getInt(R.styleable.FormFieldView_fieldInputType, InputType.TYPE_CLASS_TEXT)
        inputField.inputType = inputType
        // The email variation turns on email validation on blur and on return.
        isEmailField = (inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        nextFieldId = a.getResourceId(R.styleable.FormFieldView_nextFieldId, -1)
        // Without a next field, the keyboard shows Done, which clears focus instead of moving on.
        inputField.imeOptions = if (nextFieldId != -1) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
      } finally {
        a.recycle()
      }
    }

    // Field container background and line color follows the field focused status
    inputField.setOnFocusChangeListener { v, hasFocus ->
      inputContainer.background = StyleUtil.getDrawableFromStyle(v.context, if (hasFocus) R.style.profile_form_field_container_active else R.style.profile_form_field_container_inactive, android.R.attr.background)
      inputLine.background = StyleUtil.getDrawableFromStyle(v.context, if (hasFocus) R.style.intake_form_field_inputline_focus else R.style.intake_form_field_inputline, android.R.attr.background)

      // Email is checked only when focus leaves, so typing is not interrupted by errors.
      if (!hasFocus && isEmailField) {
        validateEmail()
      }
    }

    // Set return events and next fields
    inputField.setOnEditorActionListener { v, actionId, event ->
      var result = false
      // Return on a hardware keyboard is treated like Next; the later Done branch is reached only
      // for Done actions.
      if (actionId == EditorInfo.IME_ACTION_NEXT || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
        if (!isEmailField || validateEmail()) {
          if (nextFieldId != -1) {
            // Looked up from the root view so the next field may sit outside this layout.
            // A next FormFieldView hands over its input field, so its cursor goes to the end too.
            val nextField = rootView.findViewById<View>(nextFieldId)?.let { (it as? FormFieldView)?.inputField ?: it }
            if (nextField != null) {
              nextField.requestFocus()
              if (nextField is EditText) {
                // give focus and move to the end of the text
                // Cursor goes to the end of any existing text in the next field.
                nextField.setSelection(nextField.text.length)
              }
            }
            // Consumed only when a next field id is set; otherwise the default action runs.
            result = true
          }
        } else {
          result = true // Block a new line from being added
        }
      } else if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
        if (!isEmailField || validateEmail()) {
          // Hide the keyboard
          inputField.clearFocus()
        } else {
          result = true // Block a new line from being added
        }
      }
      return@setOnEditorActionListener result
    }

  }

  fun getEditText(): EditText {
    return inputField
  }

  var text: String
    get() = inputField.text.toString()
    set(s) {
      // Setting text does not validate; call isValid or validateEmail afterwards.
      inputField.setText(s)
    }

  fun setInputType(inputType: Int) {
    inputField.inputType = inputType
    isEmailField = (inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
  }

  fun setTitle(title: String) {
    this.titleTextView.text = title
  }

  fun setHint(hint: String) {
    inputField.hint = hint
  }

  fun setNextField(nextFieldId: Int) {
    this.nextFieldId = nextFieldId
    // -1 means no next field and switches the keyboard action back to Done.
    inputField.imeOptions = if (nextFieldId != -1) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
  }

  fun validateEmail(): Boolean {
    val email = inputField.text.toString()
    // An empty field counts as valid; being required is not checked here.
    if (email.isEmpty()) {
      hideError()
      return true
    }
    val result = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    if (result) {
      hideError()
    } else {
      showError(context.getString(R.string.profile_form_field_error_email))
    }
    val inputLineStyle = if (result) R.style.intake_form_field_inputline else R.style.intake_form_field_inputline_error
    inputLine.applyBackgroundFromStyle(inputLineStyle)
    val inputLabelStyle = if (result) R.style.profile_form_field_label else R.style.profile_form_field_label_error
    titleTextView.applyTextAppearanceFromStyle(inputLabelStyle)
    return result
  }

  fun showError(errorMsg: String) {
    errorTextView.text = errorMsg
    errorTextView.visibility = View.VISIBLE

    // Make sure the message is read by screen reader services
    errorTextView.requestFocus()
    errorTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }

  fun hideError() {
    errorTextView.visibility = View.GONE
  }

  /**
   * Non-email fields are always valid; for email fields this also updates the error display.
   */
  fun isValid(): Boolean {
    return if (isEmailField) {
      validateEmail()
    } else {
      true
    }
  }
}
