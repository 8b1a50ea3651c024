/*
 * Feeds a small filter list to ContentFilterModel as if a list update had arrived and checks which
 * requests it then classifies. The list holds a comment, a host rule, a path wildcard rule, an
 * exception for one ads.example.com path and an element-hiding rule. Matching stays null until the
 * model has taken the list in, so the test polls before it asserts.
 */
package contentfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Looper;

import com.opera.cryptobrowser.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.CoroutineScopeKt;

import com.opera.cryptobrowser.WorkManagerReset;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Ad blocking: a loaded filter list blocks the requests its rules match, except where an exception rule allows them. */
@RunWith(RobolectricTestRunner.class)
public class ContentFilterModelTest {
    @Rule
    public final WorkManagerReset workManager = new WorkManagerReset();

    private static final String LIST = "! test list\n||ads.example.com\n/banner/*/img\n@@||ads.example.com/allowed\n##.ad-banner\n";

    @Test
    public void loadedListBlocksMatchingRequestsAndHonoursExceptions() throws Exception {
        ContentFilterModel model = new ContentFilterModel(CoroutineScopeKt.MainScope());
        model.onListUpdated(new ContentFilterListsSource.ListDescription("easylist", ContentFilterModel.FilterCategory.ADBLOCK,
                R.raw.content_filter, () -> true, null), new ByteArrayInputStream(LIST.getBytes(StandardCharsets.UTF_8)));

        String page = "https://news.example.org/article";
        Uri ad = Uri.parse("https://ads.example.com/script.js");
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds,
        // before the assertions run; the loop ends as soon as the ad host matches.
        for (int i = 0; i < 500 && model.matchCategory(page, ad) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(ContentFilterModel.FilterCategory.ADBLOCK, model.matchCategory(page, ad));
        assertEquals(ContentFilterModel.FilterCategory.ADBLOCK,
                model.matchCategory(page, Uri.parse("https://cdn.example.net/banner/big/img")));
        // The @@ rule for /allowed wins over the broader ||ads.example.com rule, so this request
        // gets null, as does a request with no matching rule.
        assertNull(model.matchCategory(page, Uri.parse("https://ads.example.com/allowed")));
        assertNull(model.matchCategory(page, Uri.parse("https://news.example.org/style.css")));
    }
}
