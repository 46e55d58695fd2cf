package com.dalleza.tuInmueble.views.Controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalleza.tuInmueble.PinResources;
import com.dalleza.tuInmueble.R;

/**
 * Display a collapsed text (textview) until the user toggles the entire view.
 */
public class ExpandableTextView extends TextView {

    /**
     * originalText is the full text and displayText the shortened one.
     */
    private CharSequence originalText;
    private CharSequence displayText;
    private int trimLength;
    /**
     * While this is true the shortened text is shown; toggleExpanded switches to the full text.
     */
    private boolean collapsed = true;
    private BufferType bufferType;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, PinResources.Styleable.ExpandableTextView);
        // The trim length is read from the first styleable attribute and defaults to 100. The
        // base constructor has set the text before the trim length was known, so the shortened
        // text is built again here.
        setTrimLength(typedArray.getInt(R.styleable.ExpandableTextView_trimLength, 100));
        typedArray.recycle();
    }

    private CharSequence buildTrimmedText(CharSequence originalText) {
        CharSequence result;
        if (originalText != null && originalText.length() > trimLength) {

            // trimLength + 1 characters are kept before "...", e.g. with 100 a 150-character text
            // shows 101 characters and then "...".
            result = new SpannableStringBuilder(originalText, 0, trimLength + 1).append("...");
        } else {
            result = originalText;
        }

        return result;
    }

    private void applyText() {
        // Calls super to skip the override, which would otherwise overwrite originalText.
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        return collapsed ? displayText : originalText;
    }

    /**
     * Toggles the expanded state and refreshes the view.
     */
    public void toggleExpanded() {
        collapsed = !collapsed;
        applyText();
        this.requestFocusFromTouch();
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    /**
     * Every external setText resets both texts, so the trimmed copy always matches the latest
     * text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        displayText = buildTrimmedText(originalText);
        bufferType = type;
        applyText();
    }

    /**
     * Rebuilds the shortened text from the stored full text, so the new length applies at once.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        displayText = buildTrimmedText(originalText);
        applyText();
    }
}
