/*
 * An input filter that rejects a lone space being typed and leaves every other edit untouched.
 */
package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceBlockingInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning empty text discards the space, while pasted text such as "a b" or a deletion
        // passes through.
        if (source.toString().equals(" ")) {
            return "";
        }
        return null;
    }
}
