package yat.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opera.cryptobrowser.WorkManagerReset;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Yat name typed in the address bar: only 1 to 5 emoji make a Yat, and it opens at y.at. */
@RunWith(RobolectricTestRunner.class)
public class YatUrlTest {
    @Rule
    public final WorkManagerReset workManager = new WorkManagerReset();

    private final YatUrl yat = new YatUrl();

    @Test
    public void emojiNameBecomesYatUrlWithoutSpacesAndWithEmojiSelector() {
        // The space is dropped and the emoji are joined after the path.
        assertEquals("https://y.at/\uD83D\uDE80\uD83C\uDF19", yat.toUrl("\uD83D\uDE80 \uD83C\uDF19"));
        // a text-default symbol gets the emoji variation selector
        assertEquals("https://y.at/\u263A\uFE0F", yat.toUrl("\u263A"));
    }

    @Test
    public void onlyOneToFiveEmojiAreAYat() {
        // A variation selector after the first emoji still leaves a valid name.
        assertTrue(yat.isValidYat("\uD83D\uDE80\uFE0F\uD83C\uDF19"));
        assertFalse(yat.isValidYat("rocket"));
        // Whitespace alone is not a Yat.
        assertFalse(yat.isValidYat(" "));
        // Six emoji are one more than the limit of five.
        assertFalse(yat.isValidYat("\uD83D\uDE80\uD83D\uDE80\uD83D\uDE80\uD83D\uDE80\uD83D\uDE80\uD83D\uDE80"));
    }
}
