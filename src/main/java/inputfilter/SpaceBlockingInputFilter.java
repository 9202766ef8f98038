package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceBlockingInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int i, int i2, Spanned spanned, int i3, int i4) {
        // Drops input that is exactly one space; returning null keeps any other text, including
        // pasted text with spaces.
        if (source.toString().equals(" ")) {
            return "";
        }
        return null;
    }
}
