package com.cloud.lgts;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

public class TextInputHelper {
    /** The field's text, "" when it has none. */
    public static String getText(TextInputEditText field) {
        Editable text = field.getText();
        return text == null ? "" : text.toString();
    }
}
